package com.mividor.phone.tool;

/**
 * 拍照基类
 * */
public class TakePhotoBase {
}
