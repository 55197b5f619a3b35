package com.mividor.phone.util.longclickdialog;

/**
 * ClassDescription:长按Dialog列表中的单个列表的操作
 *
 * @see LongClickDialog
 */
public class DialogLongClickItem {
	/**
	 * 长按Dialog列表中的操作索引
	 * 
	 * @see LongClickDialog
	 * @see DialogListViewAdapter
	 * @see LongClickDialogItemClickListener
	 */
	private int actionIndex;

	/**
	 * 可选，长按Dialog列表中的操作名称......
	 * 
	 * @see LongClickDialog
	 */
	private String actionName;

	/**
	 * 长按Dialog列表中每一项的操作监听事件
	 * 
	 * @see LongClickDialog
	 */
	private IDialogLongClickItemListener listener;

	/**
	 * 默认的操作索引
	 */
	public static final int ACTION_INDEX_DEFAULT = 0;

	/**
	 * 复制操作索引
	 */
	public static final int ACTION_INDEX_COPY = 1;
	
	/**
	 * 粘贴操作索引
	 */
	public static final int ACTION_INDEX_PASTE = 2;

	/**
	 * 删除操作索引
	 */
	public static final int ACTION_INDEX_DELETE = 3;

	/**
	 * @param actionIndex
	 *            操作索引
	 */
	public DialogLongClickItem(int actionIndex) {
		// Only the index is set here. actionName and listener stay null, and a click calls
		// getListener() without a check, so setListener must be called before the item is shown.
		super();
		this.actionIndex = actionIndex;
	}

	/**
	 * @param actionIndex
	 *            操作索引
	 * @param actionName
	 *            可选，操作名称......
	 */
	public DialogLongClickItem(int actionIndex, String actionName) {
		super();
		this.actionIndex = actionIndex;
		this.actionName = actionName;
	}
	
	/**
	 * @param actionName
	 *            可选，操作名称......
	 * @param listener
	 *            操作监听事件
	 */
	public DialogLongClickItem(String actionName, IDialogLongClickItemListener listener) {
		// actionIndex stays 0, the same value as ACTION_INDEX_DEFAULT. A listener cannot tell such
		// items apart by index and has to use actionName.
		super();
		this.actionName = actionName;
		this.listener=listener;
	}

	/**
	 * @param actionIndex
	 *            操作索引
	 * @param actionName
	 *            可选，操作名称......
	 * @param listener
	 *            操作监听事件
	 */
	public DialogLongClickItem(int actionIndex, String actionName,
			IDialogLongClickItemListener listener) {
		// Index and name go through the two-argument constructor, so only the listener is added
		// here.
		this(actionIndex, actionName);
		this.listener = listener;
	}

	public int getActionIndex() {
		return actionIndex;
	}

	public void setActionIndex(int actionIndex) {
		this.actionIndex = actionIndex;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public IDialogLongClickItemListener getListener() {
		return listener;
	}

	public void setListener(IDialogLongClickItemListener listener) {
		this.listener = listener;
	}

}
