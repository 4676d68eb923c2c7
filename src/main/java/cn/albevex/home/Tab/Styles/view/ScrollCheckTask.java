/*
 * Polls a StyleGallery's position by comparing the second child's left edge with the value from
 * the last check. If it is unchanged, it marks the gallery idle and notifies its listener;
 * otherwise it records the new edge and checks again after checkDelay ms.
 */
package cn.albevex.home.Tab.Styles.view;

class ScrollCheckTask implements Runnable{
    final StyleGallery gallery ;
    ScrollCheckTask(StyleGallery gallery){
        this.gallery = gallery ;
    }
    @Override
    public void run() {
        int left = gallery.getChildAt(1).getLeft() ;
        int dx = gallery.lastLeft - left ;
        if(dx==0) {
            gallery.isIdle = true;
            if (gallery.listener != null)
                gallery.listener.onIdle();
        }else{
            gallery.isIdle = false ;
            gallery.lastLeft = gallery.getChildAt(1).getLeft() ;
            gallery.postDelayed(gallery.scrollChecker, gallery.checkDelay);
        }
    }
}
