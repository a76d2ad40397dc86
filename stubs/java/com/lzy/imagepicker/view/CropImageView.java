// Stand-in for ImagePicker (com.lzy.imagepicker.view.CropImageView), written from the app's callers:
// only the crop frame shape enum is used.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
