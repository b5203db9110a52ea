/*
 * Diagnostics screen with four buttons. The network test, log upload and log clear each run on a
 * new background thread, while the export decrypts the network test log on the UI thread. Any
 * button tap turns on Logger output, and onPause turns it off again, so logging stays on from a
 * tap until this screen pauses.
 */
package com.ralratra.client.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.ApiUrls;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.aes.AesCipher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ErrorReportActivity extends BaseActivity implements View.OnClickListener {
    private Button btnNetworkTest;
    private Button btnLogUpload;
    private Button btnLogClear;
    AppFlowController dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_report_layout);
        dataManager = AppFlowController.getInstance(this);
        findviewById();

    }

    private void findviewById() {
        btnNetworkTest = (Button) findViewById(R.id.btn_1);
        btnLogUpload = (Button) findViewById(R.id.btn_2);
        btnLogClear = (Button) findViewById(R.id.btn_3);
        btnNetworkTest.setOnClickListener(this);
        btnLogUpload.setOnClickListener(this);
        btnLogClear.setOnClickListener(this);
        Button btnExportLog = (Button) findViewById(R.id.btn_4);
        btnExportLog.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        /* 1. 启动Log日志打印 */
        Logger.loggingEnabled = true;
        // Each tap starts a fresh Thread with this activity, so repeated taps can run the same job
        // concurrently.
        switch (view.getId()) {
            case R.id.btn_1:
                new Thread(new NetworkTestRunnable(this)).start();
                break;
            case R.id.btn_2:
                new Thread(new LogUploadRunnable(this)).start();
                break;
            case R.id.btn_3:
                new Thread(new LogClearRunnable(this)).start();
                break;
            case R.id.btn_4:
                // Runs inline on the UI thread, so the screen waits until the whole file is
                // decrypted.
                exportLog();
                break;
            default:
                break;
        }
    }

    /**
     * 导出日志
     */
    @SuppressWarnings("resource")
    private void exportLog() {
        // Reads netWorkTestLog.txt in the log directory line by line, decrypts each non-empty line
        // with AesCipher and writes the text plus a newline to DeCodeLog.txt. For example, lines
        // A, empty, B yield decrypt(A), newline, decrypt(B), newline.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        String srcFileUrl = ApiUrls.logDirectory + File.separator + "netWorkTestLog.txt";
        // 如果指定的报文记录文件不存在，则直接退出
        File srcFile = new File(srcFileUrl);
        File desFile = new File(ApiUrls.logDirectory + File.separator + "DeCodeLog.txt");
        // The output stream opens in append mode, so the old export is deleted first to keep each
        // export from adding to the previous one.
        if (desFile.exists()) {
            desFile.delete();
        }
        try {
            /* 2. 如果指定的报文记录文件不存在，则直接退出 */
            fis = new FileInputStream(srcFile);
            // Opened only after the source opens, so a missing source throws FileNotFoundException
            // before DeCodeLog.txt is recreated, leaving no export file.
            fos = new FileOutputStream(desFile, true);
            String aesTextReport = null;
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader fileReader = new BufferedReader(isr);
            while ((aesTextReport = fileReader.readLine()) != null) {
                if (aesTextReport.length() != 0) {
                    // Blank lines are skipped rather than passed to decrypt; getBytes below uses
                    // the platform default charset.
                    String textReport = AesCipher.decrypt(aesTextReport);
                    /* 2. 写入文件 */
                    fos.write(textReport.getBytes());
                    fos.write('\n');
                }
            }
        } catch (FileNotFoundException e) {
            // 该异常即是所以来的文件未存在，也是我们所要的文件不存在
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        /* 1. 关闭Log日志打印 */
        Logger.loggingEnabled = false;
    }

}
