/*
 * Callback StyleGallery's scroll check calls once the gallery has stopped moving.
 */
package cn.albevex.home.Tab.Styles.view;

public interface OnScrollIdleListener{
    public void onIdle() ;
}
