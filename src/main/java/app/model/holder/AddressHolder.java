/*
 * Wrapper that carries one Address reference, passed in at construction.
 */
package app.model.holder;

import com.velroza.model.domain.Address;

public class AddressHolder {
    public Address address;

    public AddressHolder(Address address) {
        this.address = address;
    }
}
