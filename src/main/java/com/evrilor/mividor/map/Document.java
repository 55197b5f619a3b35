/*
 * Wraps a native map document behind a long handle and forwards each operation to the static
 * bindings in DocumentNative. Every public method first checks the handle inherited from
 * DocumentItem. A zero handle raises IllegalStateException, whose text comes from InternalResource
 * using the method's own name, the shared key Handle_ObjectHasBeenDisposed and the data_resources
 * table. Otherwise the handle goes straight to the native call. createObj is the one place here
 * that asks the native side for a new document. deleteObj frees it and zeroes the handle, so every
 * later call fails at the guard.
 */
package com.evrilor.mividor.map;

import com.evrilor.mividor.enumer.DocItemType;
import com.evrilor.mividor.inner.Enumeration;
import com.evrilor.mividor.inner.InternalResource;

/**
 * 基本类型   Document 类表示一个 MiviDor 地图文档，提供对地图文档的新建、打开、关闭、保存等操作的接口。
 * 通过方法 getMaps 获取地图文档的所有地图，通过方法 open 打开一个地图文档，通过方法 close 关闭当前打开的地图文档。<br>
 * 通过方法 save、saveAs 保存和另存为地图文档。
 */
public class Document extends DocumentItem {
    /**
     * Does nothing itself; createObj below is the allocation hook this class supplies to its base.
     */
    public Document(){
    }

    /**
     * Wraps an existing native document handle, as DocumentItem.getParent does, without allocating
     * anything; a handle of 0 makes every method throw.
     */
    public Document(long handle){
        super(handle);
    }

    /**
     * Asks the native layer for a fresh document and returns its handle, whereas DocumentItem's
     * version returns 0.
     */
    protected long createObj() {
        return DocumentNative.jni_CreateObj();
    }

    /**
     * A second delete is rejected: the first call frees the native object and clears the handle,
     * so a repeat sees 0 and throws instead of passing a freed handle to jni_DeleteObj.
     */
    protected void deleteObj() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("deleteObj", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentNative.jni_DeleteObj(this.getHandle());
            // Clearing only after the native delete keeps the wrapper from holding a dangling
            // handle; every guard in this class relies on reading 0 afterwards.
            this.clearHandle();
        }
    }

    /**
     * 标题
     */
    public String getTitle() {
        // With a zero handle the native getter is never reached, so a disposed wrapper fails fast
        // instead of handing 0 to jni_GetTitle.
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetTitle", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // Returns the native string as is, with no trimming or null replacement on the Java
            // side.
            return DocumentNative.jni_GetTitle(this.getHandle());
        }
    }

    /**
     * 主题
     */
    public String getSubject() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetSubject", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetSubject(this.getHandle());
        }
    }

    /**
     * 作者
     */
    public String getAuthor() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetAuthor", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetAuthor(this.getHandle());
        }
    }

    /**
     * 类别
     */
    public String getCategory() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetCategory", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetCategory(this.getHandle());
        }
    }

    /**
     * 关键字
     */
    public String getKeywords() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetKeywords", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetKeywords(this.getHandle());
        }
    }

    /**
     * 注释
     */
    public String getComments() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetComments", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetComments(this.getHandle());
        }
    }

    /**
     * 当前文档是否为新建文档
     */
    public boolean getIsNew() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetIsNew", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetIsNew(this.getHandle());
        }
    }

    /**
     * 获取文档项的类型。
     */
    public DocItemType getDocItemType() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetDocItemType", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // Overrides DocumentItem.getDocItemType to read the raw int through DocumentNative
            // rather than DocumentItemNative, then maps it onto a DocItemType constant with
            // Enumeration.parse.
            return Enumeration.parse(DocItemType.class, DocumentNative.jni_GetDocItemType(this.getHandle()));
        }
    }

    /**
     * Reads the native dirty flag; clearDirty below calls jni_ClearDirty on the same handle.
     */
    public boolean getIsDirty() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetIsDirty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetIsDirty(this.getHandle());
        }
    }

    /**
     * 标题
     */
    public void setTitle(String Title) {
        // Passes the string unchanged, null included, with no Java-side validation; the same holds
        // for the five metadata setters that follow.
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetTitle", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentNative.jni_SetTitle(this.getHandle(), Title);
        }
    }

    /**
     * 主题
     */
    public void setSubject(String Subject) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetSubject", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentNative.jni_SetSubject(this.getHandle(), Subject);
        }
    }

    /**
     * 作者
     */
    public void setAuthor(String Author) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetAuthor", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentNative.jni_SetAuthor(this.getHandle(), Author);
        }
    }

    /**
     * 类别
     */
    public void setCategory(String Category) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetCategory", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentNative.jni_SetCategory(this.getHandle(), Category);
        }
    }

    /**
     * 关键字
     */
    public void setKeywords(String Keywords) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetKeywords", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentNative.jni_SetKeywords(this.getHandle(), Keywords);
        }
    }

    /**
     * 注释
     */
    public void setComments(String Comments) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SetComments", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            DocumentNative.jni_SetComments(this.getHandle(), Comments);
        }
    }

    /**
     * 新建一个地图文档
     *
     * @return 底层返回的结果码
     */
    public int jNew() {
        // Returns the native int result code unchanged for the caller to interpret, whereas close,
        // save and saveAs return a success flag.
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("New", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_New(this.getHandle());
        }
    }

    /**
     * 打开一个地图文档
     *
     * @param filePath （string类型，输入参数）<br>
     *                 文档路径
     * @return 底层返回的结果码
     */
    public int open(String filePath) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("Open", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // The path is neither checked nor normalised in Java; any failure shows up only in the
            // returned code.
            return DocumentNative.jni_Open(this.getHandle(), filePath);
        }
    }

    /**
     * 关闭当前打开的地图文档
     * @param save 是否保存地图文档再关闭
     * @return 若成功返回 TRUE ，否则返回FALSE
     */
    public boolean close(boolean save) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("Close", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // The save flag is forwarded, so a single native call both saves if asked and closes.
            // The handle stays valid afterwards, because only deleteObj clears it.
            return DocumentNative.jni_Close(this.getHandle(), save);
        }
    }

    /**
     * 保存地图文档。
     *
     * @return 若成功返回 TRUE ，否则返回FALSE
     */
    public boolean save() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("Save", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_Save(this.getHandle());
        }
    }

    /**
     * 另存地图文档
     *
     * @param filePath （string类型，输入参数）<br>
     *                 文档路径（包含文件名）
     * @return 若成功返回 TRUE ，否则返回FALSE
     */
    public boolean saveAs(String filePath) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("SaveAs", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // Nothing changes on the Java side; a later getFilePath simply asks the native layer
            // again.
            return DocumentNative.jni_SaveAs(this.getHandle(), filePath);
        }
    }

    /**
     * 获取地图文档路径
     */
    public String getFilePath() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetFilePath", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetFilePath(this.getHandle());
        }
    }

    /**
     * 地图文档版本信息
     */
    public String getVersion() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetVersion", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_GetVersion(this.getHandle());
        }
    }

    /**
     * 地图集合
     *
     * @return 返回Maps对象集合。
     * <br>如果底层未返回有效句柄，则返回null。
     */
    public Maps getMaps() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("GetMaps", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // Builds a fresh Maps wrapper on each call around the returned handle, so two calls
            // give two distinct Java objects.
            long handle = DocumentNative.jni_GetMaps(this.getHandle());
            return handle == 0L ? null : new Maps(handle);
        }
    }

    /**
     * 将 Document 对象中的内容保存到 XML 字符串。
     *
     * @return XML 字符串
     */
    public String toXML() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("ToXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            return DocumentNative.jni_ToXML(this.getHandle());
        }
    }

    /**
     * 读取 XML 字符串到 Document 对象。
     *
     * @param strXML （string，输入参数）<br>
     *               输入的 XML 字符串
     * @return 底层返回的结果码
     */
    public int fromXML(String strXML) {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("FromXML", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // The XML string goes to native code unparsed, and the int that comes back is the
            // native result code.
            return DocumentNative.jni_FromXML(this.getHandle(), strXML);
        }
    }

    /**
     * 清除脏数据
     *
     * @return 是否成功清除Document对象中的脏数据
     */
    public boolean clearDirty() {
        if (this.getHandle() == 0L) {
            String message = InternalResource.loadString("ClearDirty", "Handle_ObjectHasBeenDisposed", "data_resources");
            throw new IllegalStateException(message);
        } else {
            // Returns the native success flag. The class declares no fields, so any dirty state
            // lives in native code.
            return DocumentNative.jni_ClearDirty(this.getHandle());
        }
    }


}
