/*
 * Screen for writing a reply to a thread. It reads the thread id from the intent, attaches
 * listener objects to the reply editor, emoji controls, picture buttons and post button, and
 * builds two pages of emoji grids. Camera photos and album picks are decoded, oriented or
 * re-encoded, stored in the app's picture directory and uploaded, after which the upload callbacks
 * continue. Its picture handling mirrors ThreadEditorActivity but keeps the result in replyPicture
 * and uses its own callback classes.
 */
package cn.albevex.home.Tab.Communicate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.albevex.home.ActivityController;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Data.TextCount;

import com.melrerex.ThreadEditor.ThreadEditText;
import com.melrerex.Util.ImageSourceChoice;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ThreadReplyActivity extends ActivityController {

    public static String replyFidKey = "cn.albevex.home.reply_fid";
    /**
     * Intent extra key for the id of the thread being replied to; onCreate reads it.
     */
    public static String replyTidKey = "cn.albevex.home.reply_tid";
    ThreadEditText replyEdit;
    private ImageButton replyEmojiButton;
    private Button replyCameraButton;

    private Button replyAlbumButton;

    private Button replyPostButton;
    private Button replyEmojiToggle;

    LinearLayout replyEmojiPanel;

    /**
     * Thread id from the intent, or -1 when the intent carries none.
     */
    long replyTid;

    private ViewPager replyEmojiPager;
    private ArrayList<GridView> replyEmojiPages;

    /**
     * Camera photo after downsampling and any EXIF rotation; it is the bitmap saved and uploaded.
     */
    Bitmap replyPicture;

    /**
     * Needs the layout from setContentView, and bindListeners dereferences these fields
     * afterwards.
     */
    private void initViews() {
        replyEdit = (ThreadEditText) findViewById(R.id.reply);
        replyEmojiButton = (ImageButton) findViewById(R.id.reply_emoji);
        replyCameraButton = (Button) findViewById(R.id.btn_reply_camera);
        replyAlbumButton = (Button) findViewById(R.id.btn_eidt_reply_album);
        replyPostButton = (Button) findViewById(R.id.btn_edit_reply_post);
        replyEmojiPanel = (LinearLayout) findViewById(R.id.reply_emoji_panel);
        replyEmojiPager = (ViewPager) findViewById(R.id.reply_emoji_pager);
        replyEmojiToggle = (Button) findViewById(R.id.reply_emoji_button);
    }

    /**
     * Every listener gets the activity so it can reach the package-visible fields and methods.
     */
    private void bindListeners() {
        replyEmojiButton.setOnClickListener(new ReplyBackClickListener(this));

        replyCameraButton.setOnClickListener(new ThreadReplyEClickListener(this));

        replyAlbumButton.setOnClickListener(new ThreadReplyDClickListener(this));

        replyPostButton.setOnClickListener(new ThreadReplyFirstClickListener(this));

        replyEdit.setOnTouchListener(new ThreadReplyTouchListener(this));

        // Giving the reply editor focus here also gives hideKeyboard a focused view to work from.
        replyEdit.requestFocus();

        replyEmojiToggle.setOnClickListener(new ThreadReplySubmitListener(this));

    }

    /**
     * Same emoji layout as the thread editor: two seven-column pages holding entries 1 to 21 and
     * 22 to 34. Here it runs once from onCreate rather than on each resume.
     */
    private void initEmojiPages() {
        replyEmojiPages = new ArrayList<GridView>();
        for (int page = 1; page <= 2; page++) {
            ArrayList<TextCount> files = new ArrayList<TextCount>();
            GridView child = new GridView(this);
            // The lower bound is (page-1)*21+1, so page 2 covers 22 to 34, 13 entries.
            for (int j = (page - 1) * 21 + 1; j <= (page == 1 ? 21 : 34); j++) {
                TextCount t = new TextCount();
                // Single-digit indices get a leading zero, so index 7 gives a name ending in "07".
                if (j <= 9) {
                    t.setText("xiguamamaquan" + "0" + j);
                    t.setCount(getResources().getIdentifier("xiguamamaquan" + "0" + j, "raw", getPackageName()));
                } else {
                    t.setText("xiguamamaquan" + j);
                    t.setCount(getResources().getIdentifier("xiguamamaquan" + j, "raw", getPackageName()));
                }
                files.add(t);
            }
            ThreadReplyFaceAdapter fa = new ThreadReplyFaceAdapter(this, files);
            child.setAdapter(fa);
            child.setNumColumns(7);
            replyEmojiPages.add(child);
        }

        ThreadReplyFacePagerAdapter adapter = new ThreadReplyFacePagerAdapter(this, replyEmojiPages);
        replyEmojiPager.setAdapter(adapter);
    }

    /**
     * Takes the window token from whichever view currently has focus. getCurrentFocus returns null
     * when no view has focus, so this relies on focus being set. It doesn't check whether the
     * input method is active.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opening the panel first hides the keyboard; closing it leaves the keyboard alone.
     */
    final void toggleEmojiPanel() {
        if (replyEmojiPanel.getVisibility() == View.GONE) {
            hideKeyboard();
            replyEmojiPanel.setVisibility(View.VISIBLE);
        } else {
            replyEmojiPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Hands ImageSourceChoice the codes 0 and 1, the same ones onActivityResult handles as camera
     * and album.
     */
    public void showImageSourceDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("图片来源");
        builder.setNegativeButton("取消", null);
        builder.setItems(new String[]{"拍照", "相册"}, new ImageSourceChoice(this, 0, 1));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is the only case, so cancelled or failed results do nothing.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        // Reads the camera's temp_image file from the root of external storage,
                        // sampled toward half the screen's width and height.
                        replyPicture = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(
                                Environment.getExternalStorageDirectory() + "/temp_image", DisplayConfig.screenWidth / 2, DisplayConfig.screenHeight / 2);
                        Log.i("照相path:", Environment.getExternalStorageDirectory() + "/temp_image");
                        try {
                            ExifInterface exif = new ExifInterface(Environment.getExternalStorageDirectory() + "/temp_image");
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            int degree = 0;
                            // Only the three rotation tags set a degree; other orientations leave
                            // 0 and skip the rotation. For example, ROTATE_270 on an 800x600
                            // bitmap gives 600x800.
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    degree = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    degree = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    degree = 270;
                                    break;
                            }
                            if (degree != 0) {
                                int width = replyPicture.getWidth();
                                int height = replyPicture.getHeight();
                                Matrix matrix = new Matrix();
                                matrix.preRotate(degree);
                                replyPicture=Bitmap.createBitmap(replyPicture, 0, 0, width, height, matrix, false);
                                // The rotated bitmap is copied into a mutable RGB_565 bitmap
                                // before saving.
                                replyPicture = replyPicture.copy(Bitmap.Config.RGB_565, true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Saved as temp_image.png in the picture directory, and the returned path
                        // is the file uploaded.
                        String photoPath = com.melrerex.Util.BitmapUtils.saveBitmap(
                                replyPicture, HomeApp.getInstance().getPicDir(), "temp_image.png", 150);


                        ForumRequests.uploadImage(ThreadReplyActivity.this
                                , new File(photoPath), new ThreadReplyImageCallback(this));
                        break;
                    case 1:
                        // Resolves the picked URI to a file path through the _data column. A
                        // missing intent, cursor, row, column or path ends the case without
                        // upload.
                        if (data != null) {
                            Uri reply_uri = data.getData();
                            Cursor cursor = managedQuery(reply_uri, new String[]{"_data"}, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int reply_colum = cursor.getColumnIndex("_data");
                                String reply_path = reply_colum < 0 ? null : cursor.getString(reply_colum);
                                if (reply_path != null) {
                                // The half-screen bitmap goes to the callback. The uploaded file
                                // is a copy in the picture directory, overwritten with a version
                                // sampled toward a quarter of the screen width, so the picked
                                // original isn't written to.
                                Bitmap reply_bm = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(reply_path, DisplayConfig.screenWidth / 2, DisplayConfig.screenHeight / 2);
                                String reply_newpath = HomeApp.getInstance().getPicDir() + com.melrerex.Util.PathUtils.getFileName(reply_path);
                                com.melrerex.Util.FileUtil.copyFile(reply_path, reply_newpath);
                                Bitmap reply_bmp = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(this, reply_newpath,
                                        DisplayConfig.screenWidth / 4);
                                com.melrerex.Util.BitmapUtils.writeBitmap(reply_newpath, reply_bmp);
                                ForumRequests.uploadImage(ThreadReplyActivity.this, new File(reply_newpath),
                                        new ThreadReplyBitmapCallback(this, reply_bm));
                                }
                            }
                        }

                        break;
                }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must precede setContentView, and the views must be found before
        // listeners are bound and emoji pages filled.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_reply_editor);

        replyTid = getIntent().getLongExtra(replyTidKey, -1L);

        initViews();
        bindListeners();
        initEmojiPages();

    }

}
