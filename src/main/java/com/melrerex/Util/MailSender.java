/*
 * Builds an email Intent from the subject, body, recipients and attachment paths given at
 * construction, and send() launches it in one of three ways chosen by mode. Mode 1 sends a
 * message/rfc822 multi-send intent through the system chooser. Mode 2 opens a mailto: chooser with
 * no attachments. Mode 3 lists the installed handlers and builds one intent for each app whose
 * package or activity name contains "gm" or "mail". Any other mode makes send() do nothing, and
 * attachments are added only for paths that exist on disk.
 */
package com.melrerex.Util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import cn.albevex.home.HomeApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MailSender extends ContextHolder {
	String subject;
	String body;
	String[] recipients;
	String[] attachments;
	/**
	 * Selects the branch in send(): 1, 2 or 3, with any other value launching nothing.
	 */
	int mode;
	public MailSender(Context context, String subject,String body, String[] recipients,String[] attachments,int mode){
		super(context);
		this.context=context;
		this.subject=subject;
		this.body=body;
		this.recipients=recipients;
		this.mode=mode;
		this.attachments=attachments;
	}
	public void send(){
		if(mode==1)
		{//系统邮件
			Intent intent  =new Intent (Intent.ACTION_SEND_MULTIPLE);
			// NEW_TASK lets startActivity succeed when the held context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_EMAIL, recipients);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, body);
			ArrayList<Uri> uris=new ArrayList<Uri>();
			if(attachments!=null){
			 // Paths that do not exist are skipped without notice, so a null or all-missing list
			 // adds no EXTRA_STREAM.
			 for(String path:attachments) {
			  File file = new File(path);
			  if (!file.exists()) 
			   continue;
			  uris.add(Uri.fromFile(file));
			 }
			}
			if(uris!=null&&uris.size()>0){
			 intent.putExtra(Intent.EXTRA_STREAM, uris);
			}
			context.startActivity(Intent.createChooser(intent, "Send mail..."));
		}
		else if(mode==2)
		{
			Intent i = new Intent(Intent.ACTION_SENDTO);
			// A bare mailto: URI limits matching to mail handlers; recipients travel in
			// EXTRA_EMAIL, and attachments are never attached in this mode.
			i.setData(Uri.parse("mailto:"));
			i.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
			i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			i.putExtra(android.content.Intent.EXTRA_TEXT, body);
			context.startActivity(Intent.createChooser(i, "Send mail..."));
		}
		else if(mode==3)
		{
			Intent email = new Intent(Intent.ACTION_SEND_MULTIPLE,null);
			email.setType("message/rfc822");
			PackageManager pManager = HomeApp.getInstance().getPackageManager();
			// Flags 0 list every activity that accepts a multi-send of message/rfc822; an empty
			// result shows a toast and returns before any intent is built.
			List<ResolveInfo> resolveInfos = pManager.queryIntentActivities(email, 0);
			if (resolveInfos.isEmpty()) {
				Toast.makeText(context, "请先绑定您常用的邮箱", Toast.LENGTH_SHORT).show();
				return;
			}
			List<Intent> targetIntents = new ArrayList<Intent>();
			for (ResolveInfo info:resolveInfos) {
				Intent target = new Intent(Intent.ACTION_SEND_MULTIPLE);
				ActivityInfo activityInfo = info.activityInfo;
				// A substring test on both names, so a package whose name contains "mail" is kept,
				// and one with neither "gm" nor "mail" is dropped.
				if (activityInfo.packageName.contains("gm") ||
						activityInfo.name.contains("gm") || activityInfo.packageName.contains("mail") || activityInfo.name.contains("mail")) {//筛选出与mail相关的应用
					ArrayList<Uri> uris=new ArrayList<Uri>();
					target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					target.putExtra(Intent.EXTRA_EMAIL, recipients);
					target.putExtra(Intent.EXTRA_SUBJECT, subject);
					target.putExtra(Intent.EXTRA_TEXT, body);
					target.setType("message/rfc822");
					// Pinning each intent to one package makes it appear as its own entry in the
					// chooser.
					target.setPackage(activityInfo.packageName);
					if(attachments!=null){
						for(String path:attachments) {
							File file = new File(path);
							if (!file.exists()) 
								continue;
							uris.add(Uri.fromFile(file));
						}
					}
					if(uris!=null&&uris.size()>0){
						target.putExtra(Intent.EXTRA_STREAM, uris);
					}
					targetIntents.add(target);
				}
			}
			if (targetIntents ==null || targetIntents.size() < 1 ) {
				Toast.makeText(context, "您还未安装邮箱相关软件", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				// The first target becomes the chooser's base intent and the rest go in
				// EXTRA_INITIAL_INTENTS; removing it first keeps it from being listed twice. With
				// three matching apps, one is the base and two are extras.
				Intent chooser = Intent.createChooser(targetIntents.remove(0), "Send mail...");
				chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[targetIntents.size()]));
				context.startActivity(chooser);
			}catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(context, "您还未安装邮箱相关软件", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
