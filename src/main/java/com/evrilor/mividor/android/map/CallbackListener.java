/*
 * Receives a typed result or a Throwable, and can draw onto a Canvas.
 */
package com.evrilor.mividor.android.map;

import android.graphics.Canvas;

public interface CallbackListener<T> {
  
    public void onCallback(T objects);
    
    public void onError(Throwable e);
    
    public void drawImage(Canvas canvas); 
    
}
