/*
 * Serializable category tree node holding an id, a name and a list of child categories, which the
 * menu adapter shows as groups and rows and the fragment keeps across saved state.
 */
package cn.albevex.home.Tab.Styles.model;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable{
    private int id;
    private String name;
    private List<Category> children;


    public Category(int id,String name, List<Category> children){
        this.id=id;
        this.name=name;
        this.children=children;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setChildren(List<Category> children)
    {
        this.children = children;
    }

    /**
     * Leaves children null; the adapter calls size() on a group's children, so any group it shows
     * needs a list.
     */
    public Category(){}

    public String getName()
    {
        return name;
    }

    public List<Category> getChildren()
    {
        return children;
    }
}
