/*
 * Runs on a background thread. Turns the ten stored answers into a comma-separated list of
 * letters, stores it under "optionList" in the flow controller's data store, then calls
 * evaluateRisk with the adapter's handler.
 */
package com.ralratra.client.ui.adapter;

class RiskSubmitRunnable implements Runnable {
	final RiskSubmitClickListener clickListener;
	
	RiskSubmitRunnable(RiskSubmitClickListener listener){
		this.clickListener = listener;
	}

	@Override
	public void run() {
		StringBuilder sb = new StringBuilder();
		// Values 1 to 5 become a to e, with a comma after every index below 9, and 0 adds nothing.
		// So answers 1,3,2,4,5,1,1,2,3,4 give "a,c,b,d,e,a,a,b,c,d".
		for (int ix = 0; ix < 10; ix++) {
			switch (clickListener.adapter.answers[ix]) {
			case 1:
				sb.append("a");
				if (ix < 9) {
					sb.append(",");
				}
				break;
			case 2:
				sb.append("b");
				if (ix < 9) {
					sb.append(",");
				}
				break;
			case 3:
				sb.append("c");
				if (ix < 9) {
					sb.append(",");
				}
				break;
			case 4:
				sb.append("d");
				if (ix < 9) {
					sb.append(",");
				}
				break;
			case 5:
				sb.append("e");
				if (ix < 9) {
					sb.append(",");
				}
				break;
			default: // do nothing
				break;
			}
		}
		clickListener.adapter.flowController.getDataStore().put(
				"optionList", sb.toString());
		clickListener.adapter.flowController.evaluateRisk(clickListener.adapter.handler);
	}
}
