// Stand-in for ImagePicker (com.lzy.imagepicker.bean.ImageItem), written from the app's callers.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
}
