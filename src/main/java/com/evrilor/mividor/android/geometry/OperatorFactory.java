package com.evrilor.mividor.android.geometry;

/**
 * Finds the operator instance for an operator type.
 */
public abstract class OperatorFactory {

	public abstract Operator createOperator(Operator.Type type);

	public abstract boolean hasOperator(Operator.Type type);
}
