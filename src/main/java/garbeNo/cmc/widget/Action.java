package garbeNo.cmc.widget;

/**
	Action is a simple class used in Widget.
*/
public class Action {
	/**
	 * Carries no state, so copying and assigning have nothing to transfer.
	 */
	public Action() {
	}

	/**@param	action		action object to be copied*/
	public Action(Action action) {
	}
	
	/**@param	action		action object to be copied*/
	public void assign(Action action) {
	}
}
