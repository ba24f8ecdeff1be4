/*
 * Picks camera picture and preview sizes through one lazily created shared selector. Picture sizes
 * are sorted in place by closeness to 640x480. The first size that is wide enough and within 0.05
 * of the screen ratio wins, and if none qualifies the size closest to 640x480 is used. Preview
 * sizes are filtered by short-side bounds, with the bounds relaxed in two steps when nothing
 * passes, then sorted by aspect-ratio closeness. Both pickers return null for a null list.
 */
package com.alibaba.security.biometrics.build;

import android.hardware.Camera.Size;

import com.alibaba.security.biometrics.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 此类的主要作用是根据需求挑选相机分辨率
 */
public class CameraSizeSelector {

    private static CameraSizeSelector instance = null;

    private CameraSizeSelector() {

    }

    /**
     * Synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized CameraSizeSelector getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = instance == null ? new CameraSizeSelector() : instance;
        return instance;
    }

    /**
     * Both comparators are created by instance initializers during construction. Each one ranks a
     * size by the sum of its width and height distances from 640x480.
     */
    private Comparator<Size> targetSizeComparator;

    {
        targetSizeComparator = new TargetSizeComparator(640, 480);
    }

    private Comparator<Size> pictureSizeComparator;

    {
        pictureSizeComparator = new TargetSizeComparator(640, 480);
    }

    public Size pickPictureSize(List<Size> pictureSizes, float screenRatio, int minSmallSize) {
        int index = 0;
        if (pictureSizes != null) {
            // The caller's list is sorted in place, so its order is changed by this call.
            Collections.sort(pictureSizes, pictureSizeComparator);
        } else {
            return null;
        }
        /* 挑选符合比例且符合最小尺寸的图片 */
        for (Size pictureSize : pictureSizes) {
            // With screenRatio 1.333 and minSmallSize 480, 640x480 qualifies because its ratio
            // 1.3333 is well within 0.05. 800x600 also matches but sorts after it, since its
            // distance is 160+120=280 against 0.
            if (pictureSize.width >= minSmallSize && isRatioMatch(pictureSize, screenRatio)) {
                LogUtil.i("PictureSize : w = " + pictureSize.width + "h = " + pictureSize.height);
                break;
            }
            index++;
        }
        // The loop ran to the end without a match, so the first entry after sorting, the one
        // nearest 640x480, is returned.
        if (index == pictureSizes.size()) {
            index = 0;
        }
        return pictureSizes.get(index);
    }

    public Size pickPreviewSize(List<Size> previewSizes, float screenRatio, int maxSmallSize,
                                int minSmallSize) {
        if (previewSizes != null) {
            LogUtil.d("getPropPreviewSize, screenRatio=" + screenRatio + ", maxShort=" + maxSmallSize);
            if (LogUtil.ENABLE) {
                for (Size pictureSize : previewSizes) {
                    LogUtil.d("w=" + pictureSize.width + ",h=" + pictureSize.height);
                }
            }
            // A fresh list is used so that the sort below leaves the caller's list order
            // unchanged.
            List<Size> bestSizes = new LinkedList<Size>();
            /* 如果某个宽或高都要小于指定大小，则优先去除尺寸，避免出现模糊情况 */
            bestSizes.addAll(filterBySize(previewSizes, maxSmallSize, minSmallSize));
            if (bestSizes.size() == 0) {// 若为空则不限最小尺寸
                bestSizes.addAll(filterBySize(previewSizes, maxSmallSize, 0));
            }
            if (bestSizes.size() == 0) {// 若还是为空选择原列表进行排除
                bestSizes.addAll(previewSizes);
            }
            /* 按与屏幕比例的接近程度排序 */
            Collections.sort(bestSizes, new AspectRatioComparator(screenRatio));
            // After the ratio sort the best match comes first. For screenRatio 1.777, 1280x720
            // (gap 0.0008) comes before 640x480 (gap about 0.444).
            LogUtil.i("PreviewSize:w = " + bestSizes.get(0).width + "h = " + bestSizes.get(0).height);
            return bestSizes.get(0);
        } else {
            return null;
        }

    }

    /**
     * 选择较短边不大于maxShort且不小于minShort的尺寸
     * 
     * @param sizes
     * @param maxShort
     * @param minShort
     */
    List<Size> filterBySize(List<Size> sizes, int maxShort, int minShort) {
        // Keeps sizes whose shorter side lies within [minShort, maxShort], inclusive at both ends,
        // in input order. With 720 and 480, 1280x720 and 640x480 stay and 1920x1080 is dropped. A
        // null list gives an empty list.
        List<Size> bestSizes = new ArrayList<Size>();
        if (sizes != null) {
            for (Size size : sizes) {
                if (Math.min(size.width, size.height) > maxShort) {
                    continue;
                }
                if (Math.min(size.width, size.height) < minShort) {
                    continue;
                }
                bestSizes.add(size);
            }
        }
        return bestSizes;
    }

    /**
     * 判断尺寸比例是否满足screenRatio
     */
    public boolean isRatioMatch(Size size, float screenRatio) {
        // Only width divided by height is checked, with an absolute tolerance. A rotated size such
        // as 480x640 (0.75) therefore fails against a ratio of 1.333.
        float w_h = (float) size.width / size.height;
        float ratioDiff = Math.abs(w_h - screenRatio);
        return (ratioDiff <= 0.05);
    }

    /**
     * 比较器，用来比较实际图片尺寸与定义的目标尺寸最接近的图片尺寸,其尺寸之差和较小的图片会排到前面
     */
    public class TargetSizeComparator implements Comparator {

        protected int targetWidth   = -1;

        protected int targetHeight  = -1;

        public TargetSizeComparator(int width, int height) {
            targetWidth = width;
            targetHeight = height;
        }

        public int compareSize(Size size1, Size size2) {
            int sum1 = 0;
            int sum2 = 0;

            // A non-positive target dimension is left out of the sum, so only the other axis
            // counts.
            if (targetWidth > 0) {
                sum1 += Math.abs(targetWidth - size1.width);
                sum2 += Math.abs(targetWidth - size2.width);
            }

            if (targetHeight > 0) {
                sum1 += Math.abs(targetHeight - size1.height);
                sum2 += Math.abs(targetHeight - size2.height);
            }

            // The result is negative when size1 is closer, so an ascending sort puts the nearest
            // size first.
            return sum1 - sum2;
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareSize((Size) obj1, (Size) obj2);
        }

    }

    public class AspectRatioComparator implements Comparator {
        protected float targetRatio = -1f;

        public AspectRatioComparator(float targetRatio) {
            super();
            this.targetRatio = targetRatio;
        }

        public int compareRatio(Size size1, Size size2) {
            // A size with a zero side is ordered before the other size. The first argument is
            // tested first, so two zero sizes still give -100000.
            if (size1.width == 0 || size1.height == 0) {
                return -100000;
            }
            if (size2.width == 0 || size2.height == 0) {
                return 100000;
            }
            // Takes the better of the two orientations, so 480x640 scores the same as 640x480.
            // Gaps are scaled by 1000 and the difference is truncated to int, so sizes whose gaps
            // differ by less than 0.001 compare equal.
            float diff1 = Math.min(Math.abs((size1.width * 1f) / size1.height - targetRatio),
                    Math.abs((size1.height * 1f) / size1.width - targetRatio)) * 1000;
            float diff2 = Math.min(Math.abs((size2.width * 1f) / size2.height - targetRatio),
                    Math.abs((size2.height * 1f) / size2.width - targetRatio)) * 1000;
            return (int) (diff1 - diff2);
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareRatio((Size) obj1, (Size) obj2);
        }

    }

}
