/*
 * Reports whether a file of the given name already sits in the FILE directory from FileUtils,
 * joining that path and the name with a slash; a directory of that name also counts as existing.
 */
package com.calteren.zhicaimall.pdf;

import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;

import java.io.File;

public class FileCUtils {
    public static boolean fileIsExists(String mFileName) {
        String filePath_mFile = FileUtils.getFilePath(FileType.FILE) + "/" + mFileName;
        File file = new File(filePath_mFile);
        if (!file.exists()) {
            return false;
        }
        return true;
    }
}
