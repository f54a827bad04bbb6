/*
 * Builds storage paths, writes bitmaps to JPEG files, deletes and sizes cache directories, splits
 * large files into fixed-size parts, fingerprints files and compresses lists of images one after
 * another with Luban. There are two families of paths. The getFilePath methods nest a named
 * subdirectory under the app's external files directory and create it on demand. getStoragePath
 * and the paths built from it sit under the external storage root and end with a slash, and the
 * doc and tmp variants are cached in static fields after first use. The bitmap savers report
 * failure as null, and the compression methods deliver output paths through OnCompressImgListener.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.brarerix.api_base.base.BaseApplication;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 文件的工具类
 */
public class FileUtils {
    /**
     * Private constructor; every method and field is static, so the class is never instantiated.
     */
    private FileUtils()
    {
    }
    /**
     * 用指定格式获取文件目录
     * @return
     */
    private static String getBaseFilePath()
    {
        // Both getFilePath overloads build on this directory. Each call re-checks it and creates
        // it, so later file creation under it does not fail for a missing parent.
        File externalFilesDir = BaseApplication.getInstance().getExternalFilesDir("Ccreate");
        if (!externalFilesDir.exists())
            externalFilesDir.mkdirs();
        return externalFilesDir.getAbsolutePath();
    }
    /**
     * 返回文件路径
     * @param fileTypeName 使用者自定义目录
     * @return
     */
    public static String getFilePath(String fileTypeName) {
        // Joins the base directory and the caller's name with a slash, so "Img" becomes
        // <base>/Img. The directory is created if absent, and its absolute path is returned
        // without a trailing slash, so callers add "/" before file names.
        File file = new File(getBaseFilePath() + "/" + fileTypeName);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }
    /**
     * 返回文件路径
     * @param fileTypeName 使用公用类型
     * @return
     */
    public static String getFilePath(FileType fileTypeName) {
        // Same as the String overload, with the subdirectory name taken from
        // fileTypeName.getName().
        File file = new File(getBaseFilePath() + "/" + fileTypeName.getName());
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath();
    }
    /**
     * 保存图片本地化
     *
     * @param bm
     * @return
     */
    public static String saveBitmap(Bitmap bm) {
        // The target is the "Img" subdirectory and the file name is the current millisecond count
        // plus ".jpg". The result is the absolute path, or null when any IOException occurs.
        String cIntentionPath = FileUtils.getFilePath("Img");
        File sdfile = null;
        try {
            sdfile = new File(cIntentionPath + "/" + System.currentTimeMillis() + ".jpg");
            if (!sdfile.exists()) {
                sdfile.getParentFile().mkdirs();
                sdfile.createNewFile();
            }
            // Writes a quality-100 JPEG. The inner finally closes the stream even when compress or
            // flush throws, and the outer catch then turns the failure into a null return.
            FileOutputStream out = new FileOutputStream(sdfile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sdfile.getAbsolutePath();
    }
    /**
     * 删除指定图片文件
     * @param ImgName
     * @return
     */
    public static boolean deleteSingleImgFile(String ImgName) {
        // 删除单个文件
        String cIntentionPath = FileUtils.getFilePath("Img");
        // Looks up ImgName inside the "Img" subdirectory created by getFilePath. The method
        // returns true whether or not the file existed or was deleted.
        File sdfile = new File(cIntentionPath + "/" + ImgName);
        if (sdfile.exists()) {
            sdfile.delete();
        }
        return true;
    }
    /**
     * 删除指定文件
     * @param fileIndexCode
     * @return
     */
    public static boolean deleteSingleFile(String fileIndexCode) {
        // 删除单个文件
        String file = FileUtils.getFilePath("File");
        // Same as deleteSingleImgFile but under the "File" subdirectory; the result is always
        // true.
        File sdfile = new File(file + "/" + fileIndexCode);
        if (sdfile.exists()) {
            sdfile.delete();
        }
        return true;
    }
    /**
     * Writes picName as a quality-90 JPEG into the DCIM folder of shared storage and asks the
     * media scanner to index it. It returns nothing, and failures are only printed.
     */
    public static void saveBitmap(Context context, Bitmap bm, String picName) {
        String pathUrl="";
        // Both brand branches build DCIM/Camera/picName. Every other brand gets DCIM/picName
        // directly, e.g. picName "a.jpg" becomes <root>/DCIM/a.jpg.
        if ("XiaoMi".equalsIgnoreCase(Build.BRAND)) { //小米
            pathUrl= Environment.getExternalStorageDirectory().getPath()+"/"+ Environment.DIRECTORY_DCIM
                    +"/Camera/"+picName;
        }else if ("HuaWei".equalsIgnoreCase(Build.BRAND)) { //华为
            pathUrl= Environment.getExternalStorageDirectory().getPath()+"/"+ Environment.DIRECTORY_DCIM
                    +"/Camera/"+picName;
        }else{
            pathUrl= Environment.getExternalStorageDirectory().getPath()+"/"+ Environment.DIRECTORY_DCIM
                    +"/"+picName;
        }
        File foder = new File(pathUrl);

        // A file with the same name is removed first, so the new image replaces it.
        if (foder.exists()) { //如果文件存在，删除它
            foder.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(foder);
            try {
            // Flushing, the gallery broadcast and the toast all happen only when compress
            // reports success. The stream is always closed.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // 插入图库
                Uri uri = Uri.fromFile(foder);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                BaseUtils.toast("保存成功");
            }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        }

    }
    /**
     * 将bitmap转成本地化保存
     *
     * @param bm
     * @return
     */
    public static String saveBitmap(Bitmap bm,String sendLocationImaName) {
        // Same flow as saveBitmap(Bitmap) but with a caller-supplied name, such as one from
        // getSaveSendLocationImaName. An existing file of that name is overwritten, because
        // FileOutputStream truncates it.
        String cIntentionPath = FileUtils.getFilePath("Img");
        File sdfile = null;
        try {
            sdfile = new File(cIntentionPath + "/" + sendLocationImaName);
            if (!sdfile.exists()) {
                sdfile.getParentFile().mkdirs();
                sdfile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(sdfile);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sdfile.getAbsolutePath();
    }

    /**
     * 发送位置时，保存截取图的名字
     */
    public static String getSaveSendLocationImaName() {
        // Prefix "location" plus the current millisecond count, so calls made in different
        // milliseconds get different names.
        return "location" + System.currentTimeMillis() + ".jpg";
    }
    /**
     * 删除所有文件
     * @param context
     */
    public static void clearAllCache(Context context) {
        // Removes the internal cache directory with all its contents, then the external cache
        // directory, but only when external storage is mounted. The boolean result of deleteDir is
        // ignored here, so a partial deletion goes unreported.
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first, removing children before their directory because File.delete fails on a
     * non-empty directory. The first entry that cannot be deleted makes the whole call return
     * false at once, leaving its remaining siblings and the parent in place. For a plain file the
     * loop is skipped and only that file is deleted.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    /**
     * 获取缓存大小
     * @param context
     * @return
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Covers the same two directories as clearAllCache, so the figure matches what clearing
        // would remove; the byte total is then passed to getFormatSize.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize((double) cacheSize);
    }
    /**
     * 获取文件大小
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Recursively sums file lengths; directories add only the sizes of the files inside them.
        long size = 0;
        try {
            // listFiles returns null for a path that is not a readable directory. The loop then
            // throws, the catch prints the exception, and the size gathered so far is returned,
            // which is 0 at this level.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
    /**
     * Picks the largest unit in which the value is at least 1 and rounds it half-up to two
     * decimals. Example: 1536 bytes gives kiloByte 1.5 and megaByte about 0.0015, so the KB branch
     * returns "1.50KB"; 3145728 bytes gives "3.00MB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes, including 0, is reported as "0KB" rather than in bytes.
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the short decimal form of the double, so
            // setScale rounds the printed value rather than its full binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
    /**
     * 压缩图片后的监听
     */
    public interface OnCompressImgListener {
        /**
         * Receives the paths of the compressed output images.
         */
        void onSuccess(List<String> imgs);
    }

    /**
     * Filled lazily by getDocPath and getTmpPath; once set, the values are reused for the life of
     * the process.
     */
    private static String docPath;
    private static String tmpPath;

    /**
     * 获取存储根路径
     *
     * @return 存储根路径
     */
    public static String getStoragePath() {
        // Root for the fixed-name folders below. It ends with "/", so derived paths append names
        // directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/tongchan/";
    }

    /**
     * Get voice recording path
     *
     * @return Voice recording path
     */
    public static String getVoiceRecordPath() {
        // Recomputed on every call, unlike the cached doc and tmp paths.
        return getStoragePath() + "workvoice/";
    }

    /**
     * Get check start sign Path
     *
     * @return check path
     */
    public static String getCheckPath() {
        return getStoragePath() + "check/";
    }

    /**
     * 获取文档路径
     *
     * @return 文档路径
     */
    public static String getDocPath() {
        // The first call stores the path, and later calls return the stored string without
        // rebuilding it.
        if (TextUtils.isEmpty(docPath)) {
            docPath = getStoragePath() + "doc/";
        }
        return docPath;
    }

    /**
     * 获取临时文件路径
     *
     * @return 临时文件路径
     */
    public static String getTmpPath() {
        if (TextUtils.isEmpty(tmpPath)) {
            tmpPath = getStoragePath() + "tmp/";
        }
        return tmpPath;
    }

    /**
     * 保存图片本地化
     *
     * @param context 上下文
     * @param mBitmap 图片对象
     * @return null: 保存失败<br>not null: 保存成功
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        // getCheckPath already ends with "/", so the millisecond file name is appended with no
        // separator. Parent directories are created on demand, and null signals failure.
        String cIntentionPath = FileUtils.getCheckPath();
        File sdfile = null;
        try {
            sdfile = new File(cIntentionPath + System.currentTimeMillis() + ".jpg");
            if (!sdfile.exists()) {
                sdfile.getParentFile().mkdirs();
                sdfile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(sdfile);
            try {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sdfile.getAbsolutePath();
    }

    /**
     * 保存图片本地文件
     *
     * @param bm 图片对象
     * @return 本地文件对象
     */
    public static File saveBitmapFile(Bitmap bm) {
        // The name is the local time to the second plus ".png", placed directly in the external
        // storage root. Returns the File, or null on IOException.
        SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        long rnd = System.currentTimeMillis();
        String filename = fileDateFormat.format(new Date(rnd)) + ".png";
        File file = new File(Environment.getExternalStorageDirectory(), filename);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件分块, 将大文件拆分成多个小文件
     */
    private static final int FILE_PART_SIZE = 1024 * 1024 * 5;  // 分片单次大小
    /**
     * FILE_PART_SIZE is 5 MiB (5242880 bytes). Files below ten parts' worth, i.e. 50 MiB, are not
     * split.
     */
    private static final int MIN_FILE_SPLIT_SIZE = FILE_PART_SIZE * 10;  // 最小的分片文件大小

    /**
     * Returns the original file alone when it is under MIN_FILE_SPLIT_SIZE. Otherwise it copies
     * consecutive 5 MiB ranges into new temp files in getTmpPath and returns them in offset order.
     * Example: a 52 MiB file gives offsets 0, 5, …, 50 MiB, i.e. eleven parts with the last one 2
     * MiB long. The parts are not deleted here, so cleanup belongs to the caller.
     */
    public static List<File> splitFile(File file) throws IOException {
        long fileLength = file.length();
        if (fileLength < MIN_FILE_SPLIT_SIZE)
            return Arrays.asList(file);

        FileChannel fileInputChannel = new RandomAccessFile(file, "r").getChannel();

        // mkdirs makes sure the tmp directory exists before createTempFile, which needs an
        // existing parent.
        File partitionDir = new File(getTmpPath());
        partitionDir.mkdirs();
        List<File> partitionFiles = new ArrayList<>();
        try {
        for (long offset = 0; offset < fileLength; offset += FILE_PART_SIZE) {
            // createTempFile picks a unique name, so repeated splits do not collide in the shared
            // tmp directory.
            File disk = File.createTempFile("tmp", ".part", partitionDir);
            FileChannel fileOutputChannel = new RandomAccessFile(disk, "rw").getChannel();
            // Math.min trims the final range to the bytes that remain, so no part reads past the
            // end of the file.
            fileInputChannel.transferTo(offset, Math.min(FILE_PART_SIZE, fileLength - offset)
                    , fileOutputChannel);
            fileOutputChannel.close();
            partitionFiles.add(disk);
        }
        } finally {
            // The input channel is closed even when creating or copying a part fails; any parts
            // already written stay on disk.
            fileInputChannel.close();
        }

        return partitionFiles;
    }

    /**
     * 取文件首尾各10字节的SHA256拼接作为校验值
     */
    public static String getCheckSums(File file) {
        // The result is MDUtil.SHA256 of the first 10 bytes followed by MDUtil.SHA256 of the last
        // 10 bytes. Only 20 bytes are read, so files that differ only in the middle get the same
        // value. Returns null on IOException.
        RandomAccessFile randomAccessFile = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long fileSize = randomAccessFile.length();
            byte[] bytesHead = new byte[10];
            randomAccessFile.read(bytesHead);
            stringBuilder.append(MDUtil.SHA256(bytesHead));
            // For files shorter than 10 bytes the seek position is negative, so
            // RandomAccessFile.seek throws an IOException and the method returns null. For files
            // of 10 to 19 bytes, head and tail overlap.
            randomAccessFile.seek(fileSize - 10);
            byte[] bytesTail = new byte[10];
            randomAccessFile.read(bytesTail);
            stringBuilder.append(MDUtil.SHA256(bytesTail));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the handle on both the success and the failure path.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 多张图片压缩
     *
     * @param imgs     需要压缩的图片路径集合
     * @param listener 图片的压缩监听
     */
    public static void compressImage(final Context context, final List<String> imgs, final FileUtils.OnCompressImgListener listener) {
        // Makes sure the storage root exists before compression starts.
        String path = FileUtils.getStoragePath();
        // Copies imgs into a queue, so pop() consumes the copy and leaves the caller's list
        // untouched. imgs must not be empty, or pop() throws.
        final LinkedList<String> imgOld = new LinkedList<>(imgs);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Only the head image is compressed in this call. The rest are handled by a recursive call
        // from onSuccess, so images are processed strictly one after another.
        final String oldImgPath = imgOld.pop();
        Luban.with(context).load(new File(oldImgPath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<LocalMedia> list) {
                // Luban delivers the compressed result as a list, and only the path of its first
                // entry is used.
                final String newImgPath = list.get(0).getPath();
                if (imgOld.isEmpty()) {
                    listener.onSuccess(new ArrayList<>(Arrays.asList(newImgPath)));
                } else {
                    // Recurses on the remaining queue and puts this image's path in front of what
                    // the inner call returns, so the final list keeps input order. Example: for
                    // [a, b, c] the innermost call yields [c'], then [b', c'], and the outer
                    // listener gets [a', b', c'].
                    compressImage(context, imgOld, new FileUtils.OnCompressImgListener() {
                        @Override
                        public void onSuccess(List<String> rest) {
                            List<String> all = new ArrayList<>();
                            all.add(newImgPath);
                            all.addAll(rest);
                            listener.onSuccess(all);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }

    /**
     * 多张图片压缩
     *
     * @param context  上下文
     * @param pathList 压缩的图片集合
     * @param listener 图片压缩的监听
     */
    public static void compressMore(final Context context, final List<String> pathList, final FileUtils.OnCompressImgListener listener) {
        // Compresses one image at a time. Each success records its output; each task then posts the
        // next. After the last task the listener receives the successful outputs in input order. pathList must
        // not be empty, because the first pop() needs an element.
        final LinkedList<Runnable> taskList = new LinkedList<>();
        // Shared by every Task. Paths are appended in completion order, which equals input order
        // because only one task runs at a time.
        final ArrayList<String> newList = new ArrayList<>();
        // A Handler created with no arguments posts to the Looper of the calling thread, so
        // compressMore must be called on a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        for (String s : pathList) {
            // A local class that captures one path. Each instance compresses that path and then
            // posts the next queued task.
            class Task implements Runnable {
                private String path;

                Task(String s) {
                    this.path = s;
                }

                @Override
                public void run() {
                    Luban.with(context).load(new File(path)).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(List<LocalMedia> list) {
                            newList.add(list.get(0).getPath());
                            if (!taskList.isEmpty()) {
                                Runnable take = taskList.pop();
                                handler.post(take);
                            } else {
                                listener.onSuccess(newList);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Continues exactly as onSuccess does, so one failing image does not
                            // stop the rest of the queue.
                            e.printStackTrace();
                            if (!taskList.isEmpty()) {
                                Runnable take = taskList.pop();
                                handler.post(take);
                            } else {
                                listener.onSuccess(newList);
                            }
                        }
                    }).launch();
                }
            }
            taskList.add(new Task(s));
        }
        // All tasks are queued before the first one is posted, so every later pop() inside a
        // callback finds the remaining tasks.
        handler.post(taskList.pop());
    }

    /**
     * 获取文件的拓展名
     *
     * @param file 需要获取的文件
     * @return 文件的拓展名
     */
    public static String getExtension(final File file){
        String suffix = "";
        String name = file.getName();
        // Only a dot after the first character counts: "photo.tar.gz" gives "gz", while ".nomedia"
        // and "README" give "".
        final int idx = name.lastIndexOf(".");
        if (idx > 0) {
            suffix = name.substring(idx + 1);
        }
        return suffix;
    }

    /**
     * 获取文件的Type类型
     *
     * @param file 需要获取的文件
     * @return 文件的对应的type
     */
    public static String getMimeType(final File file){
        // MimeTypeMap returns null when the extension has no known type, including the empty
        // extension of a name without one.
        String suffix = FileUtils.getExtension(file);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }

    /**
     * 获取文件的Type类型
     *
     * @param suffix 文件的拓展名
     * @return 文件的对应的type
     */
    public static String getMimeType(final String suffix){
        // Expects the extension without its leading dot, as getExtension produces it.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
    }
}
