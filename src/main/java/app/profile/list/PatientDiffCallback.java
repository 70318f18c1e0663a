/*
 * Compares an old and a new patient list for DiffUtil. Rows match when their patient ids are
 * equal, and a matched row counts as unchanged when isProfileInfoEqual holds. Both sizes count
 * patients only, so the adapter's trailing add button is in neither list.
 */
package app.profile.list;

import androidx.recyclerview.widget.DiffUtil;

import com.velroza.model.domain.Patient;

import java.util.List;

public class PatientDiffCallback extends DiffUtil.Callback {
    public List<Patient> oldPatients;
    public List<Patient> newPatients;

    /**
     * Takes the new list first and the old list second. Passing them the other way round reverses
     * every computed insert and removal.
     */
    public PatientDiffCallback(List<Patient> newPatients, List<Patient> oldPatients) {
        this.newPatients = newPatients;
        this.oldPatients = oldPatients;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Patient oldPatient = oldPatients.get(oldItemPosition);
        Patient newPatient = newPatients.get(newItemPosition);

        // DiffUtil calls this only for pairs that areItemsTheSame has already matched by id.
        return oldPatient.isProfileInfoEqual(newPatient);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Patient oldPatient = oldPatients.get(oldItemPosition);
        Patient newPatient = newPatients.get(newItemPosition);

        return oldPatient.id == newPatient.id;
    }

    @Override
    public int getNewListSize() {
        return newPatients.size();
    }

    @Override
    public int getOldListSize() {
        return oldPatients.size();
    }
}
