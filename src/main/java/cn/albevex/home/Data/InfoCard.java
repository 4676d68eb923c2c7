/*
 * Holds the text of an information card: a rank plus title, description, notes, tips, extra and
 * footer strings, each stored by its setter as given. rank starts at 0 and every string at null;
 * there is no validation or defaulting.
 */
package cn.albevex.home.Data;

public class InfoCard {
    /** 排序号 */
    private int rank;
    /** 标题 */
    private String title;
    /** 描述 */
    private String description;
    /** 提示 */
    private String notes;
    /** 小贴士 */
    private String tips;
    /** 附加 */
    private String extra;
    /** 页脚 */
    private String footer;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The rank is only stored; no ordering is applied here.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
