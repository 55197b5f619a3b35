/*
 * Base wrapper for editable document items. It holds the native handle through InternalManager and
 * forwards parent, property-set, type and named-property calls to DocumentItemNative. Each public
 * method refuses a zero handle with an IllegalStateException built from InternalResource.
 * getParent is the one method with logic of its own: it asks for the parent handle, reads the
 * parent's item type, then builds the matching wrapper (GroupLayer, ServerLayer, Map or Document),
 * so callers get a typed object rather than a bare DocumentItem.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.DocItemType;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalManager;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 基本类型   DocumentItem 类表示MapGIS 文档的可编辑的对象的基类，
 * <br>基类有属性集合 PropertySet ，通过方法 getParent 访问当前文档项的父对象。
 **/
public class DocumentItem extends InternalManager {
    public DocumentItem(){

    }

    public DocumentItem(long handle) {
        super(handle);
    }

    /**
     * Returns 0 so the base never allocates a native object; subclasses such as Document override
     * this and deleteObj.
     */
    protected long createObj() {
        return 0L;
    }

    protected void deleteObj() {
    }

    /**
     * Parent must be non-null, since its handle is read without a check; only the two handles
     * cross into native code.
     */
    public void setParent(DocumentItem Parent) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetParent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentItemNative.jni_SetParent(this.getHandle(), Parent.getHandle());
        }
    }


    public PropertySet getPropertySet() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetPropertySet", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            long handle = DocumentItemNative.jni_GetPropertySet(this.getHandle());
            // A zero handle from native code gives null; otherwise each call creates a new
            // PropertySet wrapper.
            return handle == 0L ? null : new PropertySet(handle);
        }
    }

    public DocItemType getDocItemType() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetDocItemType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return Enumeration.parse(DocItemType.class, DocumentItemNative.jni_GetDocItemType(this.getHandle()));
        }
    }


    public DocumentItem getParent() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetParent", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            long handle = DocumentItemNative.jni_GetParent(this.getHandle());
            DocumentItem parent = null;
            if (handle == 0L) return parent;
            // A plain DocumentItem is built only to read the parent's type through
            // DocumentItemNative before the typed wrapper is chosen.
            DocumentItem di = new DocumentItem(handle);
            DocItemType type = di.getDocItemType();
            GroupLayer gLayer = null;
            // Example: type value 2 yields a Map and 3 yields a Document. For value 1, the layer
            // type from MapNative picks GroupLayer at 2 or ServerLayer at 9; ServerLayer fits the
            // GroupLayer variable, so it is a GroupLayer subtype. Any other type or layer value
            // leaves parent null, so null is returned even though the native handle was nonzero.
            switch (type.value()){
                case 1:{//群组图层或服务图层
                    int layertype = MapNative.jni_GetLayerType(handle);
                    switch(layertype){
                        case 2:
                            gLayer = new GroupLayer(handle);
                            parent = gLayer;
                            break;
                        case 9:
                            gLayer = new ServerLayer(handle);
                            parent = gLayer;
                            break;
                    }
                    }break;
                case 2:{
                    parent = new Map(handle);
                }break;
                case 3:{
                    parent = new Document(handle);
                }break;
            }
            if (parent != null) {
                // The wrapper gets the same non-disposable flag that DotDensityTheme.getInfo gives
                // a handle received from native code, since this handle came from jni_GetParent
                // rather than from createObj; the null path skips the flag.
                parent.setIsDisposable(false);
            }
            return parent;
        }
    }

    //属性的读取和设置
    //返回值类型为Object，请按属性名自行判断并转换取值类型
    public Object getProperty(String name) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentItemNative.jni_GetProperty(this.getHandle(), name);
        }
    }

    /**
     * The value passes as a plain Object, so any conversion to the stored type happens in native
     * code; the boolean is the native success flag.
     */
    public boolean setProperty(String name, Object val) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentItemNative.jni_SetProperty(this.getHandle(), name, val);
        }
    }

    public boolean delProperty(String name) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("DelProperty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentItemNative.jni_DelProperty(this.getHandle(), name);
        }
    }

    /**
     * Calls jni_Clear on this item's handle and returns its flag; the class keeps no Java-side
     * state beyond the handle.
     */
    public boolean clear() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("Clear", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentItemNative.jni_Clear(this.getHandle());
        }
    }



}
