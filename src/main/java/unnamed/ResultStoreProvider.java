/*
 * Only holds the Owner.Factory passed in at construction.
 */
package unnamed;

public final class ResultStoreProvider implements ProviderInterface {

	private final Owner.Factory ownerFactory;

	public ResultStoreProvider(Owner.Factory ownerFactory) {
		this.ownerFactory = ownerFactory;
	}
}
