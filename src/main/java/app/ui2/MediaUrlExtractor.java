package app.ui2;

import java.util.Iterator;
import java.util.List;

public class MediaUrlExtractor {
    public static String getLargestMediaUrl(Object media) {
        try {
            String result = null;
            long size = 0;
            Object mediaType = getMediaType(media);
            if (mediaType.toString().toUpperCase().equals("VIDEO")) {
                List list = (List)ReflectUtil.getFieldValue(media, "wC");
                String url;
                int width, height;
                for (Object vid: list) {
                    url = (String)ReflectUtil.getFieldValue(vid, "F");
                    width = (int)ReflectUtil.getFieldValue(vid, "G");
                    height = (int)ReflectUtil.getFieldValue(vid, "C");
                    if (width*height > size) {
                        size = width * height;
                        result = url;
                    }
                }
                if (result != null && !result.isEmpty())
                    return result;
            } else if (mediaType.toString().toUpperCase().equals("PHOTO")) {
                Object image2 = ReflectUtil.getFieldValue(media, "KB");
                List<Object> list = (List)ReflectUtil.getFieldValue(image2, "B");
                String url;
                int width, height;
                for (Object img: list) {
                    url = (String)ReflectUtil.getFieldValue(img, "F");
                    width = (int)ReflectUtil.getFieldValue(img, "C");
                    height = (int)ReflectUtil.getFieldValue(img, "G");
                    if (width*height > size) {
                        size = width * height;
                        result = url;
                    }
                }

                if (result != null && !result.isEmpty())
                    return result;
            }
            return null;
        } catch (Exception ignore) {
            return null;
        }
    }



    public static String getMediaType(Object media) {
        String type = "";
        try {
            type = ReflectUtil.getFieldValue(media, "lB").toString().toUpperCase();
        } catch (Exception e) {
            Logger.error(e);
        }
        return type;
    }

    public static String getMediaSourceUrl(Object media) {
        String result = "";
        try {
            Object user = ReflectUtil.getFieldValue(media, "Z");
            result = (String)ReflectUtil.getFieldValue(user, "c");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    public static List<Object> getCarouselItems(Object media) {
        String mediaType = getMediaType(media);
        if (mediaType.equals("CAROUSEL")) {
            List list;
            try {
                list = (List<Object>)ReflectUtil.getFieldValue(media, "b");
                return list;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return null;
    }

    public static String getMediaCaption(Object media) {
        String caption = "";
        try {
            Object caption2 = ReflectUtil.getFieldValue(media, "C");
            caption = (String)ReflectUtil.getFieldValue(caption2, "I");
        } catch (Exception e) {
            Logger.error(e);
        }
        return caption;
    }
}
