/*
 * Plain holder for a style entry's id, name, URL and count, set and read through accessors with no
 * checks or derived values.
 */
package cn.albevex.home.Tab.Styles.model;

public class StyleInfo {
    private int id ;
    private String name ;
    private String url ;
    private int count ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name){
        this.name=name;
    }

    public String getName(){
        return this.name ;
    }

    public void setCount(int count){
        this.count = count ;
    }

    public void setUrl(String url){
        this.url=url;
    }

    public String getUrl(){
        return this.url;
    }
}
