/*
 * Runnable that animates the layout's cards back to their stacked positions through its touch
 * listener.
 */
package app.cardstack;

import com.velroza.ui.component.CardStackLayout;

public final class CardStackRunner implements Runnable
{
	public final CardStackLayout cardStack;
	
	public CardStackRunner(CardStackLayout cardStack)
	{
		this.cardStack = cardStack;
	}
	
	
	@Override
	public final void run() 
	{		
		cardStack.touchListener.resetPositions();		
	}

}
