/*
 * Screen for composing a new forum thread. It attaches listener objects to the title editor, text
 * input, emoji controls, anonymous box, forum button and picture buttons. It loads the forum list
 * for the current city site from a local cache, or requests it, and preselects a forum. A bottom
 * popup wheel for choosing the forum is built once from forumList and opens by itself on the first
 * window focus with a list available. Camera and album results are decoded, oriented or
 * re-encoded, stored in the app's picture directory and uploaded, and the upload callbacks
 * continue from there.
 */
package cn.albevex.home.Tab.Communicate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.Forum;
import cn.albevex.home.Data.TextCount;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.cache.ForumListCache;

import com.melrerex.ThreadEditor.ThreadEditText;
import com.melrerex.Util.ImageSourceChoice;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ThreadEditorActivity extends ActivityController {
    ThreadEditText titleEdit;
    EditText inputEdit;
    private ImageButton emojiButton;
    private Button postButton;
    private Button cameraButton;

    private Button albumButton;

    Button forumButton;
    private Button emojiToggleButton;
    LinearLayout emojiPanel;

    /**
     * Forum the thread will be posted to; it stays null when neither an intent extra nor a cached
     * list provides one.
     */
    Forum selectedForum = null;
    boolean keyboardPending = false;

    /**
     * Forums for the current city site, taken from the cache in loadForums; it is still null after
     * onCreate when the cache lacks that site.
     */
    List<Forum> forumList;
    private View rootView;
    private ViewPager emojiPager;
    private ArrayList<GridView> emojiPages;

    private CheckBox anonymousBox;

    /**
     * Camera photo after downsampling and any EXIF rotation; this is the bitmap that gets saved
     * and uploaded.
     */
    Bitmap pickedBitmap;

    ForumListCache forumStore;

    /**
     * Built lazily on the first showForumPicker call and reused afterwards.
     */
    PopupWindow forumPopup;
    WheelView wheelView;
    private ArrayWheelAdapter<String> forumAdapter;
    /**
     * True until the picker has been shown once; onWindowFocusChanged checks it so the automatic
     * display happens a single time.
     */
    private boolean pickerPending = true;

    /**
     * Every lookup needs the layout set by setContentView, and bindListeners dereferences these
     * fields, so this must run between the two.
     */
    private void initViews() {
        titleEdit = (ThreadEditText) findViewById(R.id.editor);
        emojiButton = (ImageButton) findViewById(R.id.emoji);
        postButton = (Button) findViewById(R.id.btn_edit_post);
        cameraButton = (Button) findViewById(R.id.btn_edit_camera);
        albumButton = (Button) findViewById(R.id.btn_eidt_album);
        emojiPanel = (LinearLayout) findViewById(R.id.edit_emoji_panel);
        inputEdit = (EditText) findViewById(R.id.editor_phase1);
        emojiPager = (ViewPager) findViewById(R.id.emoji_pager);
        forumButton = (Button) findViewById(R.id.forum_button);
        emojiToggleButton = (Button) findViewById(R.id.edit_emoji_button);
        anonymousBox = (CheckBox) findViewById(R.id.cb_edit_anonymous);
        rootView = findViewById(R.id.root_view);
    }

    /**
     * Each listener is given the activity itself, so it can reach the package-visible fields and
     * methods such as the emoji panel or the forum picker.
     */
    private void bindListeners() {

        emojiButton.setOnClickListener(new EditorBackClickListener(this));
        anonymousBox.setOnCheckedChangeListener(new SyncCheckedListener(this));

        postButton.setOnClickListener(new ShowDialogClickListener(this));

        cameraButton.setOnClickListener(new PanelClickListener(this));

        albumButton.setOnClickListener(new ActionClickListener(this));

        inputEdit.setOnTouchListener(new HidePanelTouchListener(this));
        titleEdit.setOnTouchListener(new HideFacePanelTouchListener(this));

        forumButton.setOnClickListener(new ForumLoadClickListener(this));

        emojiToggleButton.setOnClickListener(new PublishClickListener(this));
    }

    /**
     * Builds two grid pages of seven columns. Page 1 holds entries 1 to 21 and page 2 holds 22 to
     * 34, giving 21 and 13 entries. Each entry pairs a name with the raw resource id found by that
     * name; getIdentifier yields 0 when no such resource exists.
     */
    private void initEmojiPages() {
        emojiPages = new ArrayList<GridView>();
        for (int page = 1; page <= 2; page++) {
            ArrayList<TextCount> files = new ArrayList<TextCount>();
            GridView child = new GridView(this);
            // The lower bound is (page-1)*21+1, so page 2 runs from 22 up to the fixed upper bound
            // of 34.
            for (int j = (page - 1) * 21 + 1; j <= (page == 1 ? 21 : 34); j++) {
                TextCount t = new TextCount();
                // Single-digit indices get a leading zero, so index 5 produces a name ending in
                // "05".
                if (j <= 9) {
                    t.setText("xiguamamaquan" + "0" + j);
                    t.setCount(getResources().getIdentifier("xiguamamaquan" + "0" + j, "raw", getPackageName()));
                } else {
                    t.setText("xiguamamaquan" + j);
                    t.setCount(getResources().getIdentifier("xiguamamaquan" + j, "raw", getPackageName()));
                }
                files.add(t);
            }
            FaceGridAdapter fa = new FaceGridAdapter(this, files);
            child.setAdapter(fa);
            child.setNumColumns(7);
            emojiPages.add(child);
        }

        FacePagerAdapter adapter = new FacePagerAdapter(this, emojiPages);
        emojiPager.setAdapter(adapter);
    }

    /**
     * Uses the text input's window token, and does nothing unless the input method manager reports
     * itself active.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opening the panel first hides the soft keyboard; closing it leaves the keyboard as it is.
     */
    final void toggleEmojiPanel() {
        if (emojiPanel.getVisibility() == View.GONE) {
            hideKeyboard();
            emojiPanel.setVisibility(View.VISIBLE);
        } else {
            emojiPanel.setVisibility(View.GONE);
        }
    }

    /**
     * A forum passed in the intent takes precedence over the first cached forum. With neither,
     * selectedForum stays null and the button keeps its layout text.
     */
    private void initSelectedForum() {
        if (getIntent().hasExtra("specified_forum")) {
            selectedForum = getIntent().getParcelableExtra("specified_forum");
            forumButton.setText(selectedForum.getForumName());
        } else if (forumList != null && forumList.size() > 0) {
            selectedForum = forumList.get(0);
            forumButton.setText(selectedForum.getForumName());
        }
    }

    /**
     * The cache is keyed by the current city site. On a miss, forumList is left untouched here and
     * EditorForumCallback receives the request's result.
     */
    private void loadForums() {
        if (forumStore.getForums().containsKey(HomeApp.getInstance().getCitySite())) {
            forumList = forumStore.getForums().get(HomeApp.getInstance().getCitySite());
        } else {
            ForumRequests.getForumTypes(this, new EditorForumCallback(this), true);
        }

    }

    /**
     * Closes the keyboard and emoji panel, then shows a bottom popup wheel of forum names. The
     * popup, names and adapter are created only on the first call, so later changes to forumList
     * don't reach an existing popup. The first call needs forumList to be non-null.
     */
    final void showForumPicker() {
        hideKeyboard();
        if (this.emojiPanel.getVisibility() == View.VISIBLE) {
            this.emojiPanel.setVisibility(View.GONE);
        }
        if (forumPopup == null) {
            // Names are copied in forumList order, so wheel index k matches forumList.get(k); the
            // confirm listener receives this same array.
            String[] forumNames = new String[forumList.size()];
            for (int i = 0; i < forumList.size(); i++) {
                forumNames[i] = forumList.get(i).getForumName();
            }
            forumAdapter = new ArrayWheelAdapter<String>(this, forumNames);
            View pickerView = LayoutInflater.from(this).inflate(R.layout.forum_picker, null);
            Button cancelButton = (Button) pickerView.findViewById(R.id.btn_cancel);
            Button confirmButton = (Button) pickerView.findViewById(R.id.btn_confirm);
            wheelView = (WheelView) pickerView.findViewById(R.id.forum_wheel);

            wheelView.setViewAdapter(forumAdapter);
            wheelView.setVisibleItems(6);
            forumAdapter.setTextSize(20);

            forumPopup = new PopupWindow(pickerView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            forumPopup.setFocusable(true);
            forumPopup.setAnimationStyle(R.style.AnimBottom);
            forumPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));

            cancelButton.setOnClickListener(new DismissClickListener(this));

            confirmButton.setOnClickListener(new ForumPickerClickListener(this, forumNames)
            );

            // The wheel starts on the first name equal to the selected forum's name. If nothing
            // matches, it keeps the wheel's default position.
            if (selectedForum != null) {
                String selectedForumName = selectedForum.getForumName();
                for (int k = 0; k < forumNames.length; k++) {
                    if (selectedForumName.equals(forumNames[k])) {
                        wheelView.setCurrentItem(k);
                        break;
                    }
                }
            } else {
                wheelView.setCurrentItem(0);
            }
        }
        // pickerPending is cleared on every display, so after the first showing the focus handler
        // no longer opens the picker by itself.
        if (!forumPopup.isShowing()) {
            pickerPending = false;
            forumPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * The chooser offers two items and hands ImageSourceChoice the codes 0 and 1. These are the
     * same request codes onActivityResult handles as camera and album.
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
        // Cancelled or failed results fall through without any decoding or upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The camera result is read from the temp_image file at the root of external
                    // storage, sampled toward half the screen's width and height.
                    pickedBitmap = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(
                            Environment.getExternalStorageDirectory() + "/temp_image", DisplayConfig.screenWidth / 2, DisplayConfig.screenHeight / 2);
                    try {
                        ExifInterface exif = new ExifInterface(Environment.getExternalStorageDirectory() + "/temp_image");
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        int degree = 0;
                        // Only the three rotation tags set a degree; every other orientation
                        // leaves 0 and skips rotating. For example, ROTATE_90 turns an 800x600
                        // bitmap into 600x800.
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
                            int width = pickedBitmap.getWidth();
                            int height = pickedBitmap.getHeight();
                            Matrix matrix = new Matrix();
                            matrix.preRotate(degree);
                            pickedBitmap=Bitmap.createBitmap(pickedBitmap, 0, 0, width, height, matrix, false);
                            // The rotated bitmap is copied into a mutable RGB_565 bitmap before
                            // saving.
                            pickedBitmap = pickedBitmap.copy(Bitmap.Config.RGB_565, true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The bitmap is saved under the fixed name temp_image.png in the app picture
                    // directory, and the returned path is the file uploaded.
                    String photoPath = com.melrerex.Util.BitmapUtils.saveBitmap(pickedBitmap,
                            HomeApp.getInstance().getPicDir(), "temp_image.png", 150);
                    ForumRequests.uploadImage(ThreadEditorActivity.this,
                            new File(photoPath), new ImageUploadCallback(this));
                    break;
                case 1:
                    // The picked content URI is resolved to a file path through its _data column.
                    // A null intent, missing cursor, empty result, absent column or null path ends
                    // this case with no upload.
                    if (data != null) {
                        Uri uri = data.getData();
                        Cursor cursor = managedQuery(uri, new String[]{"_data"}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int columIndex = cursor.getColumnIndex("_data");
                            String path = columIndex < 0 ? null : cursor.getString(columIndex);
                            if (path != null) {
                            // The half-screen bitmap goes to the upload callback. The uploaded
                            // file is a copy in the picture directory, overwritten with a version
                            // sampled toward a quarter of the screen width, so the picked original
                            // file isn't written to.
                            Bitmap bitmap = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(path, DisplayConfig.screenWidth / 2, DisplayConfig.screenHeight / 2);
                            String newPath = HomeApp.getInstance().getPicDir() + com.melrerex.Util.PathUtils.getFileName(path);
                            com.melrerex.Util.FileUtil.copyFile(path, newPath);
                            Bitmap bm = com.melrerex.Util.BitmapUtils.decodeSampledBitmap(this, newPath,
                                    DisplayConfig.screenWidth / 4);
                            com.melrerex.Util.BitmapUtils.writeBitmap(newPath, bm);
                            ForumRequests.uploadImage(ThreadEditorActivity.this, new File(newPath),
                                    new BitmapUploadCallback(this, bitmap));
                            }
                        }
                    }

                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_thread_editor);
        initViews();
        bindListeners();
        forumStore = new ForumListCache(this);
        forumStore.load();
        loadForums();
        initSelectedForum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initEmojiPages();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // the forum picker pops up once, on the first time the window gets focus
        if (hasFocus && pickerPending && forumList != null){
            showForumPicker();
        }
    }
}
