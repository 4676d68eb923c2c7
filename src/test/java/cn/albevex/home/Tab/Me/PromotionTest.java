package cn.albevex.home.Tab.Me;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import cn.albevex.home.AppHost;
import cn.albevex.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A promotion opened by its id is loaded from the server. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
	@Test
	public void promotionByIdShowsItsTitleAndBody() throws Exception {
		AppHost.prepare();
		Intent intent = new Intent().putExtra("promotion_id", 1);
		PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
		TextView title = promotion.findViewById(R.id.promotion_title);
		AppHost.waitFor(() -> "新春装修季 设计费全免".equals(title.getText().toString()));
		Spanned text = (Spanned) ((TextView) promotion.findViewById(R.id.introduce)).getText();
		String body = text.toString();
		assertTrue(body, body.contains("免费获得4份设计方案"));
		// The body's picture is drawn once the server has sent it (120 px wide), not left as nopic.
		ImageSpan picture = text.getSpans(0, text.length(), ImageSpan.class)[0];
		AppHost.waitFor(() -> picture.getDrawable().getCurrent() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable().getCurrent()).getBitmap().getWidth() == 120);
	}
}
