/*
 * Shows and edits the logged-in user's profile: avatar, city, and a route to changing the
 * password. onCreate binds the views and fills them from a freshly loaded UserInfoStore. Clicks
 * open a city picker, an image-source dialog or UpdatePwdActivity, and onActivityResult handles
 * what each returns by its request code. A picked city is written back to the store, while a
 * camera or gallery image is scaled, saved under HomeApp's picture directory and handed to
 * UploadIconTask, whose outcome goes to uploadCallback. A result code of 9 from any child screen
 * closes this one with the same code.
 */
package cn.albevex.home.Tab.Me;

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
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.albevex.home.ActivityController;
import cn.albevex.home.Data.User;
import cn.albevex.home.DisplayConfig;
import cn.albevex.home.HomeApp;
import cn.albevex.home.R;
import cn.albevex.home.Tab.Cases.CasesLocationActivity;
import cn.albevex.home.Tab.Cases.Model.City;
import cn.albevex.home.task.Callback;
import cn.albevex.home.task.UploadIconTask;

import com.melrerex.Util.BitmapUtils;
import com.melrerex.Util.CityHelper;
import com.melrerex.Util.FileUtil;
import com.melrerex.Util.ImageSourceChoice;
import com.melrerex.Util.PathUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.Map;

public class EditUserInfoActivity extends ActivityController implements View.OnClickListener {

    private LinearLayout avatarLayout;
    private LinearLayout locationLayout;
    private LinearLayout passwordLayout;

    private ImageView   avatarView;

    private ImageButton backButton;

    private TextView cityText;

    /**
     * Caches in memory and on disk; the default avatar shows while loading, and loading_fail shows
     * on error or for an empty URL.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).showImageOnFail(R.drawable.loading_fail).showStubImage(R.drawable.default_user_avatar120).showImageForEmptyUri(R.drawable.loading_fail).build();


    /**
     * Must run after setContentView, since every findViewById here reads the inflated layout; all
     * four clickable views report to onClick.
     */
    private void initViews(){
        backButton = (ImageButton) findViewById(R.id.back_btn);

        avatarLayout = (LinearLayout) findViewById(R.id.user_logo_layout);
        locationLayout = (LinearLayout) findViewById(R.id.location_layout);
        passwordLayout = (LinearLayout) findViewById(R.id.password_layout);

        avatarView = (ImageView) findViewById(R.id.avatar_imageview);
        cityText = (TextView) findViewById(R.id.location_text);

        backButton.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);

    }

    /**
     * Goes through the shared ImageLoader, so a URL shown before can come from its memory or disk
     * cache under imageOptions.
     */
    void loadAvatar(String url){
        ImageLoader.getInstance().displayImage(url, avatarView, imageOptions);
    }

    /**
     * Loads a new UserInfoStore on each call; when the logged-in id is not in the map, the avatar
     * and city views keep their layout defaults.
     */
    private void loadUserInfo(){
        UserInfoStore userInfoStore = new UserInfoStore(this);
        userInfoStore.loadUsers();

        Map<String, User> userMap = userInfoStore.getUserMap();
        String id = HomeApp.getInstance().getLoginUserId();

        if (userMap.containsKey(id)){
            User user = userMap.get(id);
            // The value returned by getSignature is what gets passed on as the avatar URL.
            loadAvatar(user.getSignature());

            // getAge supplies the city id here, the same field that onActivityResult writes the
            // chosen city id into; an id with no match gives null and a blank city label.
            City city = CityHelper.findCityById(user.getAge(), this);
            String cityName = "";
            if (city != null){
                cityName = city.getName();
            }
            cityText.setText(cityName);
        }
    }

    public void showImageSourceDialog(Context context){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle("图片来源");
        alertBuilder.setNegativeButton("取消", null);
        // 2 and 3 are the same numbers that onActivityResult treats as the camera and album
        // request codes.
        alertBuilder.setItems(new String[]{"拍照", "相册"}, new ImageSourceChoice(this, 2, 3));
        AlertDialog dlg = alertBuilder.create();
        dlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 1: //地区
                if (resultCode == this.RESULT_OK){
                    // The label uses the city of the User passed back in the "user" extra, while
                    // the store gets HomeApp's current city id; if the logged-in user is not
                    // stored, only the label changes.
                    Bundle args = data.getExtras();
                    User user = (User) args.getSerializable("user");
                    cityText.setText(user.getCity());
                    // The stored user keeps the new city, which the next visit shows.
                    UserInfoStore store = new UserInfoStore(this);
                    store.loadUsers();
                    User saved = store.getUserMap().get(HomeApp.getInstance().getLoginUserId());
                    if (saved != null) {
                        saved.setAge(HomeApp.getInstance().getCityId());
                        store.saveUsers();
                    }
                }
                break;

            case 2: //拍照
                if (resultCode == this.RESULT_OK){
                    Bitmap bitmap;

                    // The camera result is read from temp_image in the external storage root, not
                    // from the returned Intent.
                    bitmap = BitmapUtils.decodeSampledBitmap(Environment.getExternalStorageDirectory() + "/temp_image", 100, 100);
                    // Rotation in degrees taken from the EXIF orientation; it stays 0 for a normal
                    // or unlisted tag and also when reading EXIF throws, in which case the
                    // unrotated bitmap is still saved and uploaded.
                    int i = 0;
                    try {
                        ExifInterface exifInterface = new ExifInterface(Environment.getExternalStorageDirectory() + "/temp_image");
                        int orient = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (orient){
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                i =  90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                i = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                i =  270;
                                break;
                        }
                        // Example: ORIENTATION_ROTATE_90 on a 100x75 bitmap gives i = 90, and
                        // createBitmap with that matrix returns a 75x100 bitmap, which the copy
                        // then turns into a mutable RGB_565 bitmap.
                        if (i != 0){
                            int w = bitmap.getWidth();
                            int h = bitmap.getHeight();
                            Matrix mtx = new Matrix();
                            mtx.preRotate(i);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, false);
                            bitmap = bitmap.copy(Bitmap.Config.RGB_565,true);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Saved as user_logo in HomeApp's picture directory at quality 100; the upload
                    // works from this path.
                    String imageFile =  BitmapUtils.saveBitmap(bitmap, HomeApp.getInstance().getPicDir(), "user_logo", 100);

                    UploadIconTask uploadIconTask = new UploadIconTask(this, true);
                    uploadIconTask.setCallback(uploadCallback);
                    uploadIconTask.execute(HomeApp.getInstance().getLoginUserId(), imageFile);

                    // The task receives the file path rather than the bitmap, so the bitmap is
                    // recycled as soon as the upload has been started.
                    bitmap.recycle();
                }
                break;

            case 3: //相册
                if (resultCode == this.RESULT_OK && data != null){
                    Uri imageUri = data.getData();
                    //处理图片的耗时操作
                    Cursor cursor = managedQuery(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

                    String fileName;
                    if (cursor != null && cursor.moveToFirst()){
                        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // A missing DATA column gives a null path, and the picked image is then
                        // skipped without a message.
                        fileName = column_index < 0 ? null : cursor.getString(column_index);
                        if (fileName != null) {

                        // The copy keeps the gallery file's name but sits in the picture
                        // directory, so the resize below overwrites only the copy and never the
                        // gallery original.
                        String finalName = HomeApp.getInstance().getPicDir() + PathUtils.getFileName(fileName);

                        FileUtil.copyFile(fileName, finalName);

                        // Example: a screen 1080 pixels wide gives a reqWidth of 270 for decoding
                        // the copy.
                        int reqWidth = DisplayConfig.screenWidth/4;
                        Bitmap realBitmap = BitmapUtils.decodeSampledBitmap(this, finalName, reqWidth);
                        BitmapUtils.writeBitmap(finalName, realBitmap);

                        UploadIconTask uploadIconTask = new UploadIconTask(this, true);
                        uploadIconTask.setCallback(uploadCallback);
                        uploadIconTask.execute(HomeApp.getInstance().getLoginUserId(), finalName);
                        }
                    }
                }
                break;

            default:
                break;
        }

        // Checked after the switch, so any child that returns 9, such as UpdatePwdActivity started
        // with request 9, closes this screen and passes 9 on to its own caller.
        if (resultCode == 9){
            setResult(9);
            finish();

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.back_btn:
                finish();
                break;


            case R.id.user_logo_layout:
                showImageSourceDialog(this);
                break;

            case R.id.location_layout:
                Intent cityIntent = new Intent(this, CasesLocationActivity.class);
                // Opens the picker with "signal" set to 1 and request code 1, whose result the
                // first case of onActivityResult reads.
                cityIntent.putExtra("signal", 1);
                startActivityForResult(cityIntent, 1);
                break;

            case R.id.password_layout:
                UserInfoStore userInfoStore = new UserInfoStore(this);
                userInfoStore.loadUsers();

                Map<String, User> userMap = userInfoStore.getUserMap();
                String id = HomeApp.getInstance().getLoginUserId();
                Toast toast = null;
                if (userMap.containsKey(id)){
                    User user = userMap.get(id);
                    //gender作为登陆标识
                    int loginType = user.getGender();
                       // 1 and 2 match the loginType values that LoginActivity sets for its Weibo
                       // and QQ buttons; either one shows a toast, and the break leaves the switch
                       // without opening the password screen.
                       if (loginType == 1){
                        //微博绑定,不修改！
                        toast = Toast.makeText(this, "此帐号是新浪微博绑定，不支持修改密码", Toast.LENGTH_SHORT);
                    }else if (loginType == 2){
                        toast = Toast.makeText(this, "此帐号是qq绑定，不支持修改密码", Toast.LENGTH_SHORT);
                    }
                    if(toast != null){
                        toast.show();
                        break;
                    }

                }

                //直接登录
                Intent intent = new Intent(this, UpdatePwdActivity.class);
                // Reached for any other login type, and also when the logged-in id is not in the
                // store; request code 9 pairs with the resultCode check at the end of
                // onActivityResult.
                startActivityForResult(intent,9);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_user_info);
        initViews();
        // Runs after initViews because it writes into avatarView and cityText.
        loadUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A field initializer runs when the activity is constructed, so the callback exists before any
     * upload starts in onActivityResult.
     */
    Callback uploadCallback = new AvatarUploadCallback(this);
}
