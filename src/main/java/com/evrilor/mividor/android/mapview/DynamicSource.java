/*
 * Shows a map layer whose whole image is requested at view size from a DynamicSourceModel on a
 * background executor, then decoded and drawn over the view. update builds a byte listener for the
 * current resolution and calls getImage, which cancels any earlier request and submits a task; the
 * task wraps a listener in a DynamicSourceTaskListener that hands the result on and clears future
 * if it still refers to that task. A result arriving after the resolution changed, or on an
 * interrupted thread, is dropped. panTo moves the model and accumulates canvas offsets until the
 * next update resets them, and onDraw draws the listener's bitmap on top of the inherited drawing.
 */
package com.evrilor.mividor.android.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.evrilor.mividor.android.essource.ESOfflineDynamicSource;
import com.evrilor.mividor.android.essource.ESOnlineDynamicSource;
import com.evrilor.mividor.android.internal.CacheExecutorService;
import com.evrilor.mividor.android.map.CallbackListener;
import com.evrilor.mividor.android.map.DynamicSourceModel;
import com.evrilor.mividor.android.map.MividorLayerInfo;
import com.evrilor.mividor.android.map.feature.FeatureLayer;
import com.evrilor.mividor.android.mapview.service.BaseServiceListener;

import java.io.InterruptedIOException;
import java.util.concurrent.Future;

public abstract class DynamicSource extends SourceView<DynamicSourceModel> {

    // 异步获取图像的任务
    protected Future<?> future = null;
    protected CallbackListener dsCallBackListener = null;


    public DynamicSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs);
    }

    public DynamicSource(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Init(context, attrs);
    }


    private void Init(Context context, AttributeSet attrs) {
        longLifeCache = true;
    }

    @Override
    protected void preUpdateNow() {
        // Any non-NaN degrees value skips caching the current image before the update.
        if (Float.isNaN(degrees)) {
            cacheImage(0, 0);
        }
    }

    @Override
    public void update() {
        // The new image covers the whole view from its origin, so offsets built up by panTo start
        // again from zero.
        canvasOffsetX = 0;
        canvasOffsetY = 0;
        // A view with no size yet, for example before layout, requests nothing.
        if (width > 0 && height > 0) {
            // The resolution is captured now so a reply for an older zoom can be recognized and
            // ignored.
            dsCallBackListener = new DynamicSourceByteCallBackListener(this.sourceModel.getResolution());
            this.getImage(width, height, dsCallBackListener);
        }
    }

    // 获得数据源图像,每次获取完整图幅

    public synchronized void getImage(final int width, final int height, CallbackListener callback) {

        // cancel(true) interrupts a fetch still running; its listener then sees the interrupt and
        // drops the result.
        if (future != null) {
            future.cancel(true);
        }
        // The one-element array lets the task reach its own Future, which exists only once submit
        // returns; clearFuture locks the same monitor as this synchronized method, so it cannot
        // run before future and self[0] are assigned.
        final Future<?>[] self = new Future<?>[1];
        future = self[0] = CacheExecutorService.primaryExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // This listener replaces the one built in update, so the field refers to the
                // listener that receives this task's image.
                dsCallBackListener = new DynamicSourceByteCallBackListener(sourceModel.getResolution());
                DynamicSourceTaskListener<byte[]> tasklistener = new DynamicSourceTaskListener<>(dsCallBackListener);
                tasklistener.task = self;
                try {
                    // State 1 is the only state that passes the image on; any exception from the
                    // model goes to onError, which logs it and clears future.
                    tasklistener.onCompletion((short) 1,
                            sourceModel.getImage(width, height));
                } catch (Throwable ex) {
                    // 即使执行失败了也让所有回调函数及其外部观察者知道
                    tasklistener.onError(ex);
                }

            }
        });
    }

    @Override
    public void cancelPendingTasks() {
        try {

            if (future != null) {
                future.cancel(true);
            }
            future = null;
        } catch (NullPointerException ignore) {
        }
    }

    @Override
    void clear(float x, float y, float degrees) {
        // onDraw draws only through this listener, so dropping it removes the displayed image
        // until the next update.
        this.dsCallBackListener = null;// 清空缓存图像
    }

    @Override
    void panTo(float dx, float dy) {
        // Pans before the source is initialized are ignored, leaving model and offsets unchanged.
        if (isInitialized()) {
            sourceModel.pan(dx, dy);
            saveSourceViewInfo(sourceModel.getExtent(),
                    sourceModel.getResolution(), width, height);
            // The offsets move against the pan, so a dx of 10 lowers canvasOffsetX by 10.
            canvasOffsetX -= dx;
            canvasOffsetY -= dy;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inherited cache is cleared only after animation has ended and a decoded bitmap is
        // ready, so a fresh image replaces the cached one rather than showing a blank view.
        if (isInitialized()) {
            if (this instanceof ESOfflineDynamicSource
                    && !(this instanceof ESOnlineDynamicSource)) {
                if (dsCallBackListener != null) {
                    if (animationEnd) {
                        if (((DynamicSourceBitmapCallBackListener) dsCallBackListener).bitmap != null) {
                            cache = null;
                        }
                    }
                }
            } else {
                if (dsCallBackListener != null) {
                    if (animationEnd) {
                        if (((DynamicSourceByteCallBackListener) dsCallBackListener).bitmap != null) {
                            cache = null;
                        }
                    }
                }
            }
            super.onDraw(canvas);
            // Drawing after super.onDraw puts the fetched image on top of whatever the superclass
            // painted.
            if (animationEnd && dsCallBackListener != null) {
                try {
                    dsCallBackListener.drawImage(canvas);
                } catch (NullPointerException ex) {
                }
            }

        }
    }

    /**
     * 设置要显示的图层名集合
     *
     * @param layers 图层信息数组
     */
    public abstract void setLayers(MividorLayerInfo[] layers);


    /**
     * 返回DynamicSource的一个数组表示图层集合
     *
     * @return MividorLayerInfo[] 返回一个MapgisLayerInfo数组，表示图层信息
     */

    public abstract MividorLayerInfo[] getLayers();


    /**
     * 在地图上显示指定的图层集合，以实现动态专题图
     *
     * @param layer 要素图层数组
     */
    public abstract void setLayers(FeatureLayer[] layer);


    /**
     * Receives an already decoded Bitmap and keeps it for drawing when its resolution still
     * matches the model.
     */
    public class DynamicSourceBitmapCallBackListener implements CallbackListener<Bitmap> {

        private final double resolution;
        Bitmap bitmap = null;

        public DynamicSourceBitmapCallBackListener(double resolution) {
            this.resolution = resolution;
        }

        @Override
        public void onError(Throwable ex) {
            if (ex instanceof InterruptedException || ex instanceof InterruptedIOException) {
                // 线程被打断了
            } else {
                Log.e("MiviDor", "ImageCallback.onError", ex);
            }
        }

        @Override
        public void onCallback(Bitmap rb) {
            // A cancelled task runs on an interrupted thread, so its late result is discarded
            // instead of replacing a newer image.
            if (Thread.currentThread().isInterrupted()) {
                Log.d("MapGIS \ufffd\u07f3\u0333\ufffd", "XXXXX" + urlHashCode + ", onCallback");
                return;
            }
            // The check is exact double equality, so any zoom between request and reply discards
            // the reply.
            if (resolution == sourceModel.getResolution()) {
                try {
                    bitmap = rb;// 更新缓存图像
                    postInvalidate();
                } catch (Exception ex) {
                    onError(ex);
                }
            } else {
                Log.d("MapGIS \ufffd\ufffd\u01ac\ufffd\ufffd\ufffd\ufffd", "Out of bounds request:" + resolution + "," + sourceModel.getResolution() + "<-----------");
            }

        }

        // 在画布上绘制图像
        @Override
        public void drawImage(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    /**
     * Receives the raw image bytes and decodes them into a Bitmap with bitmapOptions before
     * triggering a redraw.
     */
    class DynamicSourceByteCallBackListener implements CallbackListener<byte[]> {

        private final double resolution;
        Bitmap bitmap = null;

        DynamicSourceByteCallBackListener(double resolution) {
            this.resolution = resolution;
        }

        @Override
        public void onError(Throwable ex) {
            // Interruption is the normal result of cancelling a request, so it is logged at debug
            // level; other errors are logged at error level.
            if (ex instanceof InterruptedException || ex instanceof InterruptedIOException) {
                // 线程被打断了
                Log.d("MapGIS \ufffd\u07f3\u0333\ufffd", "XXXXX" + urlHashCode + ", Interrupted");
            } else {
                Log.e("MiviDor", "ImageCallback.onError", ex);
            }
        }

        @Override
        public void onCallback(byte[] result) {
            if (Thread.currentThread().isInterrupted()) {
                Log.d("MapGIS \ufffd\u07f3\u0333\ufffd", "XXXXX" + urlHashCode + ", onCallback");
                return;
            }
            if (resolution == sourceModel.getResolution()) {
                // A null result throws inside the try and reaches onError; bytes that do not
                // decode leave bitmap null, so drawImage draws nothing.
                try {
                    // 解码返回的图像字节流
                    bitmap = BitmapFactory.decodeByteArray(result, 0,
                            result.length, bitmapOptions);// 更新缓存图像
                    postInvalidate();
                } catch (Exception ex) {
                    onError(ex);
                }
            } else {
                Log.d("MapGIS \ufffd\ufffd\u01ac\ufffd\ufffd\ufffd\ufffd", "Out of bounds request:" + resolution + "," + sourceModel.getResolution() + "<-----------");
            }
        }

        @Override
        public void drawImage(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }

    /**
     * Bridges the service-style completion and error events to a CallbackListener and releases the
     * source's future once the task ends.
     */
    public class DynamicSourceTaskListener<V> implements BaseServiceListener<V> {

        private final CallbackListener<V> callbackListener;
        /**
         * Holds the array filled by getImage; when it stays null, clearFuture clears future
         * unconditionally.
         */
        Future<?>[] task = null;

        public DynamicSourceTaskListener(CallbackListener<V> callbackListener) {
            this.callbackListener = callbackListener;
        }

        @Override
        public void onError(Throwable ex) {
            Log.e("MiviDor", "pending task on error:", ex);
            callbackListener.onError(ex);
            clearFuture();
        }

        private void clearFuture() {
            synchronized (DynamicSource.this) {
                // Clearing only when future still refers to this task keeps a finished old task
                // from erasing the Future of a newer request, which cancelPendingTasks must still
                // be able to cancel.
                if (task == null || future == task[0]) {
                    future = null;
                }
            }
        }

        @Override
        public void onCompletion(short state, V result) {
            // Only state 1 delivers a result. future is cleared on completion and on error while it
            // still refers to this task, so cancelPendingTasks has nothing left to cancel.
            if (state == 1) {
                callbackListener.onCallback(result);
            }
            clearFuture();
        }

    }
}
