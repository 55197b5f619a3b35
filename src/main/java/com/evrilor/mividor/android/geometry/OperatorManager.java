package com.evrilor.mividor.android.geometry;

import java.util.HashMap;

/**
 * The manager class that takes care of finding the suitable instance of the
 * operators.
 * 
 */
public class OperatorManager extends OperatorFactory {

	private static final OperatorManager instance = new OperatorManager();

	/**
	 * Filled once in the static block; every request returns the same shared operator instance,
	 * not a new one.
	 */
	private static HashMap<Operator.Type, Operator> operatorCollection = new HashMap<Operator.Type, Operator>();

	static {
		operatorCollection.put(Operator.Type.ExportToJson,
				new OperatorExportToJsonLocal());
		operatorCollection.put(Operator.Type.ImportMapGeometryFromJson,
				new OperatorImportMapGeometryFromJsonParserLocal());
		operatorCollection.put(Operator.Type.Proximity2D,
				new OperatorProximity2DLocal());
	}

	/**
	 * Returns the only instance of operator manager. To use operator manager
	 * get instance of operator manager by calling this method, then call
	 * createOperator method.
	 * 
	 * @return The instance of the operator manager.
	 */
	public static OperatorManager getInstance() {
		return instance;
	}

	@Override
	public Operator createOperator(Operator.Type type) {
		// Unregistered types throw instead of returning null; use hasOperator to test first.
		if (!operatorCollection.containsKey(type)) {
			throw new IllegalArgumentException();
		}

		return operatorCollection.get(type);
	}

	@Override
	public boolean hasOperator(Operator.Type type) {
		return operatorCollection.containsKey(type);
	}

}
