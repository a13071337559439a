/*
 * Runs the app's self-update: it asks a SOAP update service for the latest package details,
 * compares the remote dotted version with the local version string, downloads the package after
 * checking free space, and starts the system installer. The usual call order is apk_init or
 * apk_checkUpdateVersion, then apk_downloadApk, then apk_installApk. apk_downloadApk fetches the
 * package details itself when none are cached, and apk_installApk opens the file at localPath plus
 * fileName left by the last download. Download progress goes to the caller's Handler as messages,
 * and a volatile flag set from the progress dialog stops the download loop. Results are int codes
 * taken from the RET_ constants.
 */
package com.evmelin.dreye.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.KeyEvent;

import com.evmelin.dreye.DreSoapAdapter;
import com.evmelin.dreye.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * @Title: AppInfo.java
 * @Package com.evmelin.dreye.ui
 * @Description: App version manage.
 */
public class AppInfo {
    private Activity myActivity;
    /**
     * Holds the last result of getUpdateVersionInfo and is null until a query succeeds;
     * apk_downloadApk queries again while it is null, and apk_getUpdateVersionDispInfo returns an
     * empty string while it is null.
     */
    private ApkInfo apkInfo;
    private Handler msgHandler;

    //Downloads path
    private String localPath = "/dreye/dict/";
    private int currentdictid = -1;
    /**
     * Set by downloadNetworkFile from the URL, then joined with localPath to give the path for the
     * download, for deletion on cancel and for installation.
     */
    private String fileName = "";
    /**
     * Scratch values for getSpaceResult; each call overwrites them, and no other method reads
     * them.
     */
    private StatFs mStatFs;
    private long blockSize;
    private long availableBlocks;
    private float result;
    private float fileSize;
    private URLConnection urlcon;
    private float filelength;
    /**
     * Volatile so a write made in a dialog listener is seen by whatever thread runs the download
     * loop, which polls it once per buffer.
     */
    private volatile boolean cancelDownloadFlag = false;
    private ProgressDialog addfileProDialog;
    private ProgressDialog checkVersionProDialog;

    /**
     * Default service query values; apk_init and apk_checkUpdateVersion overwrite all three.
     */
    private String updateVersionPCode = "OzgwMCo0ODA7OzAwMEFEMDAw";
    private String updateVersionType = "dict";
    private String updateVersionLang = "TC";

    private int updateRet;

    /**
     * Codes returned by the public apk_ methods; 0 means success and the rest name the reason for
     * stopping.
     */
    private final int RET_SUCCESS           = 0;
    private final int RET_NOSDCARD          = 1;
    private final int RET_NONETWORK         = 2;
    private final int RET_NOINTERMEMORY     = 3;
    private final int RET_NOEXTMEMORY       = 4;
    private final int RET_NOUPDATEVER       = 5;
    private final int RET_UNKONWNERROR      = 6;

    // message constant
    private final int SHOW_INFO_MSG = 0;
    /**
     * Sent once per buffer read, with arg1 holding the bytes written so far and arg2 the server's
     * content length.
     */
    private final int DOWNLOADING_APK_MSG = 1;
    private final int DOWNLOADED_APK_MSG = 2;

    public AppInfo(Activity context, Handler appHandler) {
        this.myActivity = context;
        this.msgHandler = appHandler;
    }
    
    /**
     * 
     * @Title: downloadNetworkFile
     * @Description: Download a file into localPath, reporting progress to the handler
     * @param urlStr
     * @return: int
     */
    private int downloadNetworkFile(String urlStr) {
        // Stays RET_UNKONWNERROR unless the stream ends without a cancel and the byte count
        // reaches the content length.
        int result = RET_UNKONWNERROR;

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Calculate the file store location
            int lastindex1 = urlStr.trim().lastIndexOf("?") + 1;
            // The name is whatever follows the later of the last '?' and the last '/'; for
            // ".../a/b.apk" there is no '?', so lastindex1 is 0 and the name is "b.apk", while
            // ".../get?f=x.apk" gives "f=x.apk".
            int lastindex2 = urlStr.trim().lastIndexOf("/") + 1;
            if (lastindex1 >= lastindex2) {
                fileName = urlStr.substring(lastindex1);
            } else {
                fileName = urlStr.substring(lastindex2);
            }

            URL url = new URL(urlStr);
            URLConnection urlConn = url.openConnection();
            // Get the content length.
            int contentLength = urlConn.getContentLength();
            // The content length is read before the stream is opened; URLConnection reports -1
            // when the server sends no length.
            inputStream = urlConn.getInputStream();
            File imgFile = new File(localPath + fileName);
            if(imgFile.exists()){
                imgFile.delete();
            }
            
            // Save the download file
            fileOutputStream = new FileOutputStream(imgFile, true);
            // The stale file is deleted first, so opening the stream in append mode still starts
            // from an empty file.
            int count = 0;
            boolean cancelled = false;
            // Read buffer
            byte[] buffer = new byte[1024];
            // Reads up to 1024 bytes at a time until read returns -1, which marks end of stream.
            while (true) {
                int ch = inputStream.read(buffer);
                if (ch == -1) {
                    break;
                }

                // Check if cancel
                if (isProgressCancel() == true) {
                    // The flag is cleared here so the next download starts uncancelled; the
                    // partial file is left for the dialog listener to delete.
                    clearProgressCancel();
                    cancelled = true;
                    break;
                }

                fileOutputStream.write(buffer, 0, ch);
                count += ch;

                // For progress bar
                Message curMsg = new Message();
                // A new Message is built for each chunk, so the handler receives one progress
                // update per buffer.
                curMsg.what = DOWNLOADING_APK_MSG;
                curMsg.arg1 = count;
                curMsg.arg2 = contentLength;
                msgHandler.sendMessage(curMsg);
            }
            // Write to the file
            fileOutputStream.flush();
            // The streams are closed here and again in finally; the finally closes cover the
            // exception paths.
            inputStream.close();
            fileOutputStream.close();

            // Check if file is complete
            if (!cancelled && count >= contentLength) {
                // With a content length of -1 any byte count passes this check, so a download of
                // unknown length counts as complete once the stream ends.
                result = RET_SUCCESS;
                // Change mode to allow package manager to read
                if (!localPath.toLowerCase().contains("sdcard")) {
                    // Makes the file readable by every user, so the package installer can open it
                    // from the app's own folder; paths containing "sdcard" are left unchanged.
                    imgFile.setReadable(true, false);
                }
            } else {
                return result;
            }
        } catch (MalformedURLException e) {
            System.out.println(" exception : MalformedURLException ");
            e.printStackTrace();
            result = RET_UNKONWNERROR;
        } catch (Exception e) {
            System.out.println(" exception : IOException ");
            e.printStackTrace();
            result = RET_UNKONWNERROR;
        } finally {
            clearProgressCancel();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Delete one local file
     * @Title: deleteLocalFile
     * @param targetFileName
     * @return: boolean
     */
    public boolean deleteLocalFile(String targetFileName) {
        // Returns true once the file existed and delete was called, without checking delete's
        // result; an empty name or a missing file gives false.
        boolean isDeleteSuccess = false;
        if (!targetFileName.equals("")) {
            File tmpFile = new File(targetFileName);
            if (tmpFile != null) {
                if (tmpFile.exists() == true) {
                    tmpFile.delete();
                    isDeleteSuccess = true;
                }
            }
        }
        return isDeleteSuccess;
    }

    /**
     * 
     * @Title: isNetworkVailable
     * @return: boolean
     */
    private boolean isNetworkVailable() {
        // Gets connectivity manager
        ConnectivityManager cManager = (ConnectivityManager) myActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Obtain network information
        NetworkInfo info = cManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself available; no active network
        // gives null and so false.
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * 
     * @Title: getSpaceResult
     * @Description: Check if available space is larger than file size
     * @param default_directory
     * @param urlStr
     * @return: boolean True: size is enough ,False: size not enough
     */
    public boolean getSpaceResult(String default_directory, String urlStr) {

        // Opens a separate connection only to read the content length, so the server is contacted
        // once here and again by the download.
        try {
            URL url = new URL(urlStr);
            urlcon = url.openConnection();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // urlcon.getContentLength()Header length,Convert to mb
        filelength = urlcon.getContentLength();
        // Converts bytes to megabytes as a float: 5,242,880 bytes gives 5.0, while a missing
        // length of -1 gives a tiny negative value that any free space exceeds.
        fileSize = filelength / 1024 / 1024;
        // Create StatFs object
        mStatFs = new StatFs(default_directory);
        // Get the size of block
        blockSize = mStatFs.getBlockSize();
        // Get the NUM of Blocks
        availableBlocks = mStatFs.getAvailableBlocks();
        // Usable space
        result = ((availableBlocks * blockSize) / 1024 / 1024);
        // Free space is worked out in long arithmetic before the float conversion, so whole
        // megabytes are kept and any remainder is dropped; 5 MB free against a 5.0 MB file fails
        // the strict greater-than test.
        if (result > fileSize) {
            return true;
        }
        return false;
    }

    private void showNoNetDialog() {
        new AlertDialog.Builder(myActivity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.nonettitle)
                .setMessage(R.string.nonetmessage)
                .setPositiveButton(R.string.newWord_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * 
     * @Title: isSDcardVailable
     * @Description:Check if with a SD
     * @return: boolean
     */
    private boolean isSDcardVailable() {
        // Only the MEDIA_MOUNTED state counts; read-only or shared storage reports a different
        // state and is treated as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void showNoSDcardDialog() {
        new AlertDialog.Builder(myActivity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.downloading)
                .setMessage(R.string.nosdcardmessage)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * 
     * @Title: getApkSelfVersion
     * @Description: get current APK version
     * @return String
     */
    public String getApkSelfVersion() {
        // Returns the manifest versionName of this package, or an empty string when the info or
        // the name is null or the lookup throws.
        PackageInfo packInfo;
        try {
            // To get the object about the application itself from PackageManager package information
            packInfo = myActivity.getPackageManager().getPackageInfo(
                    myActivity.getPackageName(), 0);
            if (packInfo == null) {
                return "";
            }
            if (packInfo.versionName == null) {
                return "";
            }
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 
     * @Title: installApkFile
     * @Description: install APK
     * @param filePath
     * @return: void
     */
    public void installApkFile(String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        myActivity.startActivity(i);
    }

    /**
     * 
     * @Title: showProgressDialog
     * @return: void
     */
    public void showProgressDialog() {
        // The maximum starts at 100 until setProgressDialogValue replaces it with the real total.
        addfileProDialog = new ProgressDialog(myActivity);
        addfileProDialog.setMax(100);
        addfileProDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        addfileProDialog.setTitle(myActivity.getResources().getString(R.string.downloading));
        addfileProDialog.setButton(myActivity.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only raises the flag; the download loop sees it after its next read and
                        // stops, then the partial file at localPath plus fileName is deleted here.
                        setProgressCancel();// Set cancel flag
                        // Delete the cancel file
                        File willdelelocalFile = new File(localPath + fileName);
                        if (willdelelocalFile.exists()) {
                            willdelelocalFile.delete();
                        }
                        dialog.cancel();// Cancel
                    }
                });
        addfileProDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setProgressCancel();// Set cancel flag
                    // Delete the cancel file
                    File willdelelocalFile = new File(localPath + fileName);
                    if (willdelelocalFile.exists()) {
                        willdelelocalFile.delete();
                    }
                    dialog.cancel();// Cancel
                }
                // Returning false lets the Back key continue to the dialog's default handling
                // after the cancel work.
                return false;
            }
        });
        addfileProDialog.show();
    }

    /**
     * 
     * @Title: dismissProgressDialog
     * @return: void
     */
    public void dismissProgressDialog() {
        if(addfileProDialog != null){
             addfileProDialog.dismiss();
        }
    }

    /**
     * 
     * @Title: setProgressDialogValue
     * @param maxvalue
     * @param presentvalue
     * @return: void
     */
    public void setProgressDialogValue(int maxvalue, int presentvalue) {
        // Needs showProgressDialog to have run first, because addfileProDialog is otherwise null
        // and these calls throw NullPointerException.
        addfileProDialog.setMax(maxvalue);
        addfileProDialog.setProgress(presentvalue);
    }

    public boolean isProgressCancel() {
        return cancelDownloadFlag;
    }

    public void setProgressCancel() {
        cancelDownloadFlag = true;
    }

    public void clearProgressCancel() {
        cancelDownloadFlag = false;
    }

    /**
     * 
     * @Title: showCheckVersionProgressDialog
     * @return: void
     */
    public void showCheckVersionProgressDialog() {
        // Builds and shows the indeterminate "checking" dialog in one call; Back dismisses it
        // through the listener below.
        checkVersionProDialog = ProgressDialog.show(myActivity, null,
                myActivity.getResources().getString(R.string.getupgradeinfo));
        checkVersionProDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    dismissCheckVersionProgressDialog();
                }
                return false;
            }
        });
    }

    /**
     * 
     * @Title: dismissCheckVersionProgressDialog
     * @return: void
     */
    public void dismissCheckVersionProgressDialog() {
        // Needs showCheckVersionProgressDialog to have run first, because there is no null check
        // here.
        checkVersionProDialog.dismiss();
    }

    /**
     * 
     * @Title: getUpdateVersionInfo
     * @Description: Fetch the latest app information from the update service
     * @return: int
     */
    public int getUpdateVersionInfo() {
        // Starts at success and is replaced by RET_NONETWORK, RET_UNKONWNERROR or RET_NOUPDATEVER
        // on the failing branch.
        int ret = RET_SUCCESS;
        // Check network
        if (!isNetworkVailable()) {
            ret = RET_NONETWORK;
        } else { // With network connection
            String tmpUrl = "";
            tmpUrl = myActivity.getString(R.string.versionupdateurl);
            DreSoapAdapter soapAdapter = new DreSoapAdapter(tmpUrl);
            if (soapAdapter == null) {
                ret = RET_UNKONWNERROR;
            } else {
                // Overwrites the cached apkInfo on every call, including with null when the
                // service returns nothing.
                apkInfo = soapAdapter.getAppModifyInfo(updateVersionPCode, updateVersionType, updateVersionLang);
                if (apkInfo == null) {
                    ret = RET_NOUPDATEVER;
                } else {
                    ret = RET_SUCCESS;
                }
            }
        }
        return ret;
    }

    /**
     * 
     * @Title: apk_init
     * @return: void
     */
    public void apk_init(String pcode, String type, String lang) {
        // Stores the query values without contacting the service; a later apk_downloadApk with no
        // cached info uses them.
        updateVersionPCode = pcode;
        updateVersionType = type;
        updateVersionLang = lang;
    }
    
    /**
     * 
     * @Title: apk_checkUpdateVersion
     * @Description: Check whether a newer app version is available
     * @return: int
     */
    public int apk_checkUpdateVersion(String pcode, String type, String lang) {
        // Stores the query values, fetches the remote info, then reports success only when the
        // remote version is strictly newer.
        int ret = RET_NOUPDATEVER;

        updateVersionPCode = pcode;
        updateVersionType = type;
        updateVersionLang = lang;

        ret = getUpdateVersionInfo();

        // Compare the versions information of web
        if (ret == RET_SUCCESS) {

            // The "[.]" pattern matches a literal dot; any parts after the third are ignored.
            String[] verArray = apkInfo.getVersion().split("[.]");
            if (verArray.length < 3) {
                ret = RET_NOUPDATEVER;
            } else {

                // Get update version number

                int updateMainVer = Integer.parseInt(verArray[0]);
                // Each of the first three parts must be a decimal integer, otherwise parseInt
                // throws NumberFormatException to the caller.
                int updateSubVer = Integer.parseInt(verArray[1]);
                int updateBugVer = Integer.parseInt(verArray[2]);

                // Get local version number
                String curApkVersionInfo = myActivity.getResources().getString(R.string.version);
                // The local version text must be at least 13 characters long, because its first 8
                // characters are skipped and the remaining "x.y.z" needs at least 5 more.
                if(curApkVersionInfo.length() < 13){
                    ret = RET_NOUPDATEVER;
                }else{
                    String[] curverArray = curApkVersionInfo.substring(8).split("[.]");
                    if (curverArray.length < 3) {
                        ret = RET_NOUPDATEVER;
                    } else {
                        int curMainVer = Integer.parseInt(curverArray[0]);
                        int curSubVer = Integer.parseInt(curverArray[1]);
                        int curBugVer = Integer.parseInt(curverArray[2]);
        
                        // Compare with local version number
                        boolean updateFlag = false;
                        // Compares major, then minor, then patch, in that order: remote "2.1.0"
                        // against local "2.0.9" has equal majors and 1 > 0, so an update is
                        // flagged, while equal versions flag none.
                        if (updateMainVer > curMainVer) {
                            updateFlag = true;
                        } else if (updateMainVer == curMainVer && updateSubVer > curSubVer) {
                            updateFlag = true;
                        } else if (updateMainVer == curMainVer && updateSubVer == curSubVer
                                && updateBugVer > curBugVer) {
                            updateFlag = true;
                        }
                        // Check whether to update
                        if (updateFlag) {
                            ret = RET_SUCCESS;
                        } else {
                            ret = RET_NOUPDATEVER;
                        }                        
                    }
                }
            }
        }
        return ret;
    }
    
    /**
     * 
     * @Title: apk_downloadApk
     * @return: int
     */
    public int apk_downloadApk() {
        // Checks the network first, then makes sure update info is cached, then picks a storage
        // folder with enough space, and only then downloads.
        int ret = RET_UNKONWNERROR;

        if (!isNetworkVailable()) {
            return RET_NONETWORK;
        } else { // With network connection

            // When no info is cached, a full version check runs, and any result other than
            // success, including "no newer version", is returned without downloading.
            if(apkInfo == null){
                ret = apk_checkUpdateVersion(updateVersionPCode, updateVersionType,
                        updateVersionLang);
                if(ret != RET_SUCCESS){
                    return ret;
                }
            }
            
            // With no SD card only the app folder is checked; with an SD card "/sdcard/" is tried
            // first and "/dreye/dict/" is the fallback; both failures give RET_NOINTERMEMORY.
            String curStorage = "/dreye/dict/";
            if (!isSDcardVailable()) {
                // Check space on machine
                curStorage = "/dreye/dict/";
                if (!getSpaceResult(curStorage, apkInfo.getApkurl())) {
                    return RET_NOINTERMEMORY;
                }
            }else{
                // Check space on SD card
                curStorage = "/sdcard/";
                if (!getSpaceResult(curStorage, apkInfo.getApkurl())) {
                    // Use the default folder
                    curStorage = "/dreye/dict/";
                    if (!getSpaceResult(curStorage, apkInfo.getApkurl())) {
                        return RET_NOINTERMEMORY;
                    }
                }
            }
            
            // Set file location
            localPath = curStorage;
            // localPath has to be set before this call, because the download writes to localPath
            // plus fileName and later install and cancel code read the same pair.
            ret = downloadNetworkFile(apkInfo.getApkurl());
            if(ret != RET_SUCCESS){
                return ret;
            }
            
            ret = RET_SUCCESS;
        }
        return ret;
    }

    /**
     * 
     * @Title: apk_installApk
     * @return: int
     */
    public int apk_installApk() {
        // Uses the path left by the most recent download and reports success once the install
        // activity has been started, without checking whether the file exists.
        installApkFile(localPath + fileName);
        return RET_SUCCESS;
    }
    
    
    /**
     * 
     * @Title: apk_getUpdateVersionDispInfo
     * @return: String
     */
    public String apk_getUpdateVersionDispInfo() {
        // Builds a text block of the heading, name, version, modification date and description,
        // with a blank line between each, or returns an empty string when no info is cached.
        String remoteApkInfo = "";
        if (apkInfo != null) {
            remoteApkInfo = myActivity.getResources().getString(R.string.newapkinfo) + "\n\n";
            remoteApkInfo += myActivity.getResources().getString(R.string.newapkname)
                    + apkInfo.getAppname() + "\n\n";
            remoteApkInfo += myActivity.getResources().getString(R.string.newapkversion)
                    + apkInfo.getVersion() + "\n\n";
            remoteApkInfo += myActivity.getResources().getString(R.string.newapktime)
                    + apkInfo.getModifydate() + "\n\n";
            remoteApkInfo += myActivity.getResources().getString(R.string.newapkdesc)
                    + apkInfo.getDescription();
        }
        return remoteApkInfo;
    }
}
