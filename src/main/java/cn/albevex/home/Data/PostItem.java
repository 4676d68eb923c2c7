/*
 * Pairs a Post with its int index; the Post is null and the index 0 until set.
 */
package cn.albevex.home.Data;

public class PostItem {
    /** 帖子 */
    private Post post;
    /** 序号 */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Post getPost() {
        return post;
    }
}
