/*
 * Lists collected companies: setCompanies flattens a map into a list, and getView inflates a
 * company_item2 row only when no recycled view is given, keeps its children in a
 * CollectCompanyViewHolder tag, then binds the row at that position. The row's container opens the
 * company detail screen. The industry label opens the promotion screen when a website is set. The
 * badge, shown only while selectable, hands the item to a CollectClickListener.
 */
package com.melrerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.albevex.home.R;
import cn.albevex.home.Data.CollectCompany;
import cn.albevex.home.callback.ObjectCallback;

import com.melrerex.Util.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectCompanyAdapter extends BaseAdapter {

    /**
     * Built only by setCompanies, in the map's key iteration order; the constructor fills it, so
     * it is not null afterwards.
     */
    private List<CollectCompany> companies;
    /**
     * Read in getView, so a change reaches only rows bound after it, since no redraw is requested
     * here.
     */
    private boolean selectable = false;
    ObjectCallback listener;
    Context context;

    public CollectCompanyAdapter(Context context, Map<Integer, CollectCompany> companyMap) {
        this.context = context;
        setCompanies(companyMap);
    }

    public void setListener(ObjectCallback listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list rather than adding to it; a null map throws NullPointerException.
     * The adapter does not notify its list, so the caller must.
     */
    public void setCompanies(Map<Integer, CollectCompany> companyMap) {
        Iterator<Integer> iterator = companyMap.keySet().iterator();
        companies = new ArrayList<CollectCompany>();
        while (iterator.hasNext()) {
            CollectCompany item = companyMap.get(iterator.next());
            companies.add(item);
        }
    }

    public void setSelectable(boolean value) {
        selectable = value;
    }

    @Override
    public int getCount() {
        return companies != null ? companies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return companies != null ? companies.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0; getView puts each row's collect id on its view instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views already carry their holder as tag, so inflation and lookups run only for
        // new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.company_item2, null);
            CollectCompanyViewHolder holder = new CollectCompanyViewHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_username);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            // Inflating with a null parent leaves the row without layout params, so full width and
            // wrapped height are set here.
            convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            convertView.setTag(holder);
        }
        CollectCompany company = companies.get(position);
        // Set on every bind, because a recycled view still carries the previous row's id.
        convertView.setId(company.getCollectId());
        CollectCompanyViewHolder holder = (CollectCompanyViewHolder) convertView.getTag();
        // Reset on each bind, so a recycled view starts from CENTER whatever an earlier row left.
        holder.avatar.setScaleType(ScaleType.CENTER);
        ImageLoader.getInstance().displayImage(company.getCompany().getFax(), holder.avatar,
              new CompanyImageListener(this));

        holder.name.setText(company.getCompany().getName());


        // The label shows only when status is positive and industry is non-empty. For example,
        // status 1, industry "x" and website "" gives the plain background and no click.
        if (company.getCompany().getStatus() > 0 && !company.getCompany().getIndustry().equals("")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(company.getCompany().getIndustry());
            if (!company.getCompany().getWebsite().equals("")) {
                holder.title.setBackgroundResource(R.drawable.company_promotion_bg);
                holder.title.setClickable(true);
                holder.title.setOnClickListener(new CollectPromotionClickListener(this, company));
            } else {
                holder.title.setBackgroundResource(R.drawable.company_promo_bg);
                // setClickable(false) keeps taps from reaching a listener that a recycled row left
                // on the label.
                holder.title.setClickable(false);
            }
            // Set after the background, which can replace the padding with the drawable's own.
            holder.title.setPadding(DensityUtils.dpToPx(10, context), 0, DensityUtils.dpToPx(10, context), 0);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // Replaced on every bind, so a recycled row opens its current company.
        holder.container.setOnClickListener(new CollectCompanyDetailClickListener(this, company));
        if (selectable) {
            holder.badge.setVisibility(View.VISIBLE);
            holder.badge.setOnClickListener(new CollectClickListener(this, company));
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        return convertView;
    }
}
