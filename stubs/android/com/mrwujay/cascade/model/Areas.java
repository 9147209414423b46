// Stand-in for the cascade area picker's model (com.mrwujay.cascade.model.Areas): one province, city
// or district with its numeric id and its parent.
package com.mrwujay.cascade.model;

public class Areas {
    private final int id;
    private final String area;
    private final Areas parent;

    public Areas(int id, String area, Areas parent) {
        this.id = id;
        this.area = area;
        this.parent = parent;
    }

    public int getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public Areas getParent() {
        return parent;
    }

    /** The ids of the ancestors, outermost first, comma-separated ("" for a province). */
    public String getParentStr() {
        if (parent == null) {
            return "";
        }
        String above = parent.getParentStr();
        return above.isEmpty() ? String.valueOf(parent.id) : above + "," + parent.id;
    }

    @Override
    public String toString() {
        return area;
    }
}
