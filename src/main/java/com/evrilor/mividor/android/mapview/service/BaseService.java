package com.evrilor.mividor.android.mapview.service;

/**
 * A request to a map service, made from its parameters; execute() performs it and returns the
 * result.
 *
 * @param <T> the result type.
 */
public abstract class BaseService<T> {

	protected BaseServiceParameters actionInput;
	protected BaseServiceListener<T> listener;

	public BaseService(BaseServiceParameters actionInput) {
		this(actionInput, null);
	}

	public BaseService(BaseServiceParameters actionInput, BaseServiceListener<T> listener) {
		this.actionInput = actionInput;
		this.listener = listener;
	}

	public abstract T execute() throws Exception;
}
