/*
 * Fills an EditRequestAddressNotesFragment's bus field by handing the Bus provider to
 * BaseFragmentInjector, after rejecting a null target.
 */
package app.request.address;

import com.velroza.ui.request.address.EditRequestAddressNotesFragment;
import com.squareup.otto.Bus;

import app.ui.BaseFragmentInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EditRequestAddressNotesMembersInjector implements MembersInjector<EditRequestAddressNotesFragment> {
    public final Provider<Bus> bus;

    public EditRequestAddressNotesMembersInjector(Provider<Bus> bus) {
        this.bus = bus;
    }

    @Override
    public void injectMembers(EditRequestAddressNotesFragment instance) {
        // A null fragment fails here with this message, before the provider is passed on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentInjector.injectBus(instance, bus);
    }

}
