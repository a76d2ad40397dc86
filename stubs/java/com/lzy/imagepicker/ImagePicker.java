// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker), written from the app's callers: the shared settings
// the app sets; ImageGridActivity honours the select limit, and its plain list has no use for the others.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker instance = new ImagePicker();

    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return instance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * These setters keep nothing in this stub, unlike ImagePicker, which stores each setting for
     * its picker.
     */
    public void setImageLoader(ImageLoader imageLoader) { }

    public void setShowCamera(boolean showCamera) { }

    public void setCrop(boolean crop) { }

    public void setSaveRectangle(boolean saveRectangle) { }

    public void setStyle(CropImageView.Style style) { }

    public void setFocusWidth(int focusWidth) { }

    public void setFocusHeight(int focusHeight) { }

    public void setOutPutX(int outPutX) { }

    public void setOutPutY(int outPutY) { }

    public void setMultiMode(boolean multiMode) { }
}
