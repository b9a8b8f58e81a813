/*
 * Plain data holder for an int image, a name, an array of titles and a link to another instance of
 * the same type. Each field is read and written through a getter and setter pair with no checks,
 * so nulls are stored as given.
 */
package com.norbemex.howtocall.howtocallforward.MobileNumber.Modal;

public class MM_Simmodal {
    int image;
    MM_Simmodal datamodels1;
    String name;
    String[] titles;

    public MM_Simmodal getDatamodels1() {
        return datamodels1;
    }

    public int getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String[] getTitles() {
        return this.titles;
    }

    public void setDatamodels1(MM_Simmodal datamodels1) {
        this.datamodels1 = datamodels1;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
