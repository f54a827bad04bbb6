/*
 * Opens the system picker for office, PDF and text files, turns the picked result back into a
 * local File or a BaseFileModel, and sorts file names by their extension. selectFile starts the
 * picker with the caller's request code. The two onActivityResult helpers only read the returned
 * Intent when that code is 99, so callers must use 99 for both. Every extension check goes through
 * getSuffixName, which takes the text after the last dot. The result is then matched against one
 * of the suffix arrays, or, for icons, turned into an image level on the given ImageView.
 */
package com.brarerix.api_base.select_file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarerix.api_base.model.BaseFileModel;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

public class SelectFile {

    //选择文件跳转到系统选择文件
    public static void selectFile(Activity activity, int requestCode) {
        Intent intent;
        String[] FileSuffix = new String[]{".ppt", ".xlsx", ".docx", ".xls", ".doc", ".pdf"};

        String[] mimeTypes = new String[]{
                "application/msword",//word
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//word
                "application/pdf",//pdf
                "application/vnd.ms-powerpoint",//ppt
                "application/vnd.ms-excel",//excel
                "application/x-excel",//excel
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",//excel
                "text/plain"
        };
        // From API 24, CATEGORY_OPENABLE asks only for content that can be opened as a stream, and
        // the read grant flag is added to the request.
        if (Build.VERSION.SDK_INT >= 24) {

            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 权限
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, ContactsContract.Contacts.CONTENT_URI);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String mInput = Environment.getExternalStorageDirectory().getAbsolutePath();
            intent.setDataAndType(Uri.fromFile(new File(mInput)), "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        //跳转页面并返回数据
        activity.startActivityForResult(intent, requestCode);//请求码，跟接收结果方法里请求码一致
    }

    //获取选择文件后文件bean
    public static BaseFileModel onActivityResultAttachment(Context context, int requestCode, Intent intentData) {
        BaseFileModel baseFileModel = null;
        // Only request code 99 with a non-null Intent is handled; anything else returns null.
        if (requestCode == 99 && intentData != null) {
            Uri uri = intentData.getData();
            String pathResult = FileUtils.getFilePathByUriNew(context, uri);//uri转成绝对路径
            // FileUtils turns the Uri into a path, and an empty or null path means no file could
            // be mapped, so no model is built.
            if (TextUtils.isEmpty(pathResult)) {//如果为空,直接返回
                return null;
            }
            File file = new File(pathResult);
            baseFileModel = new BaseFileModel();
            baseFileModel.setOriginalFileName(file.getName());
            baseFileModel.setAbsolutePath(file.getPath());
            // File.length() gives 0 for a path that does not exist, so the model can carry size 0.
            baseFileModel.setFileSize(file.length());
        }
        return baseFileModel;
    }

    //获取选择文件后文件
    public static File onActivityResultFile(Context context, int requestCode, Intent intentData) {
        if (requestCode == 99 && intentData != null) {
            String pathResult;
            Uri uri = intentData.getData();
            pathResult = FileUtils.getFilePathByUri(context, uri);//uri转成绝对路径
            // If the first resolver yields nothing, a second FileUtils resolver is tried before
            // returning null.
            if (TextUtils.isEmpty(pathResult)) {
                pathResult = FileUtils.getFPUriToPath(context, uri);
            }
            if (!TextUtils.isEmpty(pathResult)) {
                return new File(pathResult);
            }
        }
        return null;
    }

    /**
     * 转换文件大小
     */
    public static String formatFileSize(Long size) {
        // The || puts the null check ahead of unboxing, so a null or zero size returns "0B"
        // without error.
        if (size == null || size == 0) {
            return "0B";
        }
        // Each branch divides by the unit below the next threshold, with two decimals: 1536 bytes
        // gives 1536/1024 = 1.5, shown as "1.50K", and 512 bytes gives "512.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else if (size < 1099511627776L) {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        } else {
            fileSizeString = df.format((double) size / 1099511627776L) + "T";
        }
        return fileSizeString;
    }

    public static final String videoType = "mp4,mpeg4,webm,ogg,swf,flv,arm,amr";

    /**
     * Lowercase extensions without dots, accepted by isContainSuffixName.
     */
    public static final String[] FILE_SUFFIX = new String[]{"jpg", "jpeg", "png", "txt", "xlsx", "xls", "doc", "docx", "pdf", "ppt", "zip", "rar"};

    /**
     * 验证后缀是否包含在FILE_SUFFIX里
     */
    public static boolean isContainSuffixName(String fileName) {
        // The suffix is not lowercased here, so the match is case-sensitive: "a.png" passes,
        // "a.PNG" does not.
        String suffixName = getSuffixName(fileName);
        if (TextUtils.isEmpty(suffixName)) {
            return false;
        } else {
            return Arrays.asList(FILE_SUFFIX).contains(suffixName);
        }
    }

    public static final String[] IS_PRE_VIEW = new String[]{"xlsx", "xls", "doc", "docx", "ppt"};

    /**
     * 验证后缀是否可预览
     */
    public static boolean isPreView(String fileName) {
        // getSuffixName(String) returns "" instead of null, so lowercasing cannot fail;
        // "Report.DOCX" becomes "docx" and matches.
        String suffixName = getSuffixName(fileName).toLowerCase();
        if (TextUtils.isEmpty(suffixName)) {
            return false;
        } else {
            return Arrays.asList(IS_PRE_VIEW).contains(suffixName);
        }
    }

    /**
     * This is IS_PRE_VIEW with txt added, in a form that can be passed to isPreView(String,
     * String[]).
     */
    public static final String[] isPreViewTxt = new String[]{"txt", "xlsx", "xls", "doc", "docx", "ppt"};

    public static final String[] IS_PRE_VIEW_AND_IMG = new String[]{"xlsx", "xls", "doc", "docx", "pdf", "ppt", "png", "jpg", "jpeg"};

    /**
     * 验证后缀是否可预览 包含图片
     */
    public static boolean isPreViewContainsImg(String fileName) {
        String suffixName = getSuffixName(fileName).toLowerCase();
        if (TextUtils.isEmpty(suffixName)) {
            return false;
        } else {
            return Arrays.asList(IS_PRE_VIEW_AND_IMG).contains(suffixName);
        }
    }

    /**
     * 验证后缀是否在给定的可预览后缀列表中
     */
    public static boolean isPreView(String fileName, String[] p) {
        // p must hold lowercase extensions without dots, because the suffix is lowercased before
        // contains() compares it.
        String suffixName = getSuffixName(fileName).toLowerCase();
        if (TextUtils.isEmpty(suffixName)) {
            return false;
        } else {
            return Arrays.asList(p).contains(suffixName);
        }
    }

    /**
     * 设置附件logo(只用于单个附件处理)
     */
    public static void setFileLogoWithSuffixNameSingle(String fileName, ImageView ivLogo) {
        //默认文件(id)
        int fileId = 0;
        // An id of 0 makes initFileLogoWithSuffixName keep the ImageView's current drawable and
        // change only its level.
        initFileLogoWithSuffixName(fileName, ivLogo, fileId);
    }

    /**
     * 自定义文件logo
     */
    public static void setFileLogoWithSuffixNameSingle(String fileName, ImageView ivLogo, int fileId) {
        initFileLogoWithSuffixName(fileName, ivLogo, fileId);
    }

    /**
     * Picks an image level from the lowercased extension: txt 0, images 1, spreadsheets 2, pdf 3,
     * ppt 4, Word 5, archives 6, anything else 7. A null or dotless name gives an empty suffix and
     * so level 7.
     */
    private static void initFileLogoWithSuffixName(String fileName, ImageView ivLogo, int fileId) {
        String suffixName = getSuffixName(fileName);
        // The resource is set first so that the level below applies to the new drawable.
        if (fileId != 0) {
            ivLogo.setImageResource(fileId);
        }

        switch (suffixName.toLowerCase()) {
            case "jpg":
            case "jpeg":
            case "png":
                ivLogo.setImageLevel(1);
                break;
            case "pdf":
                ivLogo.setImageLevel(3);
                break;
            case "ppt":
                ivLogo.setImageLevel(4);
                break;
            case "doc":
            case "docx":
                ivLogo.setImageLevel(5);
                break;
            case "zip":
            case "rar":
                ivLogo.setImageLevel(6);
                break;
            case "txt":
                ivLogo.setImageLevel(0);
                break;
            case "xls":
            case "xlsx":
                ivLogo.setImageLevel(2);
                break;
            default:
                ivLogo.setImageLevel(7);
                break;
        }
    }

    /**
     * 获取文件后缀  不带点
     */
    public static String getSuffixName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        // lastIndexOf takes the final dot, so "a.tar.gz" gives "gz", and a name ending in a dot
        // gives "".
        int last = fileName.lastIndexOf(".");
        if (last == -1) {
            return "";
        } else {
            return fileName.substring(last + 1);
        }
    }

    /**
     * 获取文件后缀  可带点
     */
    public static String getSuffixName(String fileName, boolean showSuffix) {
        // Unlike the one-argument form this has no empty check, so fileName must be non-null; with
        // showSuffix true the dot is kept, so "a.pdf" gives ".pdf".
        String suffixName = "";
        int last = fileName.lastIndexOf(".");
        if (last == -1) {
            return suffixName;
        }
        if (!showSuffix) {
            suffixName = fileName.substring(last + 1);
        } else {
            suffixName = fileName.substring(last);
        }

        return suffixName;
    }
}
