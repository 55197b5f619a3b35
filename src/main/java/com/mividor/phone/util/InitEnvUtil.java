package com.mividor.phone.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.evrilor.mividor.android.environment.InitEnv;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 初始化环境变量
 * 将SD卡配置好或将Assets中的文件放入应用程序
 */
public class InitEnvUtil
{
    private Boolean sdCardExist;

    private Context context;

    private AssetManager assetManager;

    public InitEnvUtil(Boolean sdCardExist, Context context,
            AssetManager assetManager)
    {
        this.sdCardExist = sdCardExist;
        this.context = context;
        this.assetManager = assetManager;
    }

    /**
     * 
     * @方法名: InitEnv
     * @功能描述: 初始化环境变量
     * @返回类型 void
     */
    public void InitEnv()
    {

        // sdCardExist is a Boolean, so it must not be null here or unboxing throws. With an SD
        // card the library sets up its own environment and no assets are copied.
        if (sdCardExist)
        {
            InitEnv.InitEnv(context);
        }
        else
        {
            // Without an SD card, everything under the "MiviDor" asset folder is copied into the
            // app's private data directory, keeping the folder layout.
            CopyAssets("MiviDor", "/data/data/" + context.getPackageName() + "/");
        }
    }

    /**
     * 
     * @方法名: CopyAssets
     * @功能描述: 将assets中的文件放入应用程序指定目录
     * @param assetDir
     * @param dir
     * @返回类型 void
     */
    private void CopyAssets(String assetDir, String dir)
    {
        String[] files;
        try
        {
            files = assetManager.list(assetDir);
        }
        catch (IOException e1)
        {
            // If the asset folder cannot be listed, nothing is copied and no target directory is
            // created.
            return;
        }
        File workingPath = new File(dir);
        // if this directory does not exists, make one.
        if (!workingPath.exists())
        {
            workingPath.mkdirs();
        }

        for (int i = 0; i < files.length; i++)
        {
            String fileName = files[i];
            // we make sure file name not contains '.' to be a folder.
            if (!fileName.contains("."))
            {
                // An empty assetDir is the asset root, so no leading separator is added. For
                // example, folder "data" under "MiviDor" is read from "MiviDor/data" and written to
                // dir + "data/".
                if (0 == assetDir.length())
                {
                    CopyAssets(fileName, dir + fileName + File.separator);
                }
                else
                {
                    CopyAssets(assetDir + File.separator + fileName, dir
                            + fileName + File.separator);
                }
                continue;
            }
            else
            {
                try
                {
                    File outFile = new File(workingPath, fileName);
                    // An existing file is removed first so the copy replaces it rather than
                    // appending to it.
                    if (outFile.exists())
                        outFile.delete();
                    InputStream in = null;
                    if (0 != assetDir.length())
                    {
                        in = assetManager.open(assetDir + File.separator
                                + fileName);
                    }
                    else
                    {
                        in = assetManager.open(fileName);
                    }
                    // Any name containing ".zip" or ".amr" is unpacked by InitEnv.unzip into the
                    // current target folder instead of being copied. The outFile deleted above is
                    // not recreated for these names.
                    try
                    {
                        if ((!fileName.contains(".zip")) && (!fileName.contains(".amr")))
                        {
                            OutputStream out = new FileOutputStream(outFile);
                            try
                            {
                                try
                                {
                                    byte[] buf = new byte[2048];
                                    int len;
                                    while ((len = in.read(buf)) > 0)
                                    {
                                        out.write(buf, 0, len);
                                    }
                                }
                                finally
                                {
                                    out.close();
                                }
                            }
                            catch (IOException e)
                            {
                                outFile.delete();
                                throw e;
                            }
                        }
                        else
                        {
                            InitEnv.unzip(in, workingPath.toString());
                        }
                    }
                    finally
                    {
                        in.close();
                    }
                }
                catch (Exception e)
                {
                    // A failure on one file is only printed, and the loop goes on with the next
                    // entry.
                    e.printStackTrace();
                }
            }
        }
        return;
    }
}
