/*
 * Sends delete and update calls for one insurance record to the insurance service, keyed by the
 * record's patientId and id, and applies the scheduler transformer to each.
 */
package app.data;

import com.velroza.model.domain.Insurance;
import com.velroza.service.InsuranceService;

import app.data2.TransformerFactory;

import io.reactivex.Observable;

import retrofit2.Response;

public class InsuranceRepository {
    public InsuranceService insuranceService;
    public TransformerFactory scheduler;

    public InsuranceRepository(TransformerFactory scheduler, InsuranceService insuranceService) {
        this.scheduler = scheduler;
        this.insuranceService = insuranceService;
    }

    public Observable<Response<Void>> deleteInsurance(Insurance insurance) {
        return this.insuranceService.deleteInsurance(insurance.patientId, insurance.id).compose(this.scheduler.transformer());
    }

    /**
     * Sends the whole record as the body and emits the record the service returns; nothing is
     * stored locally.
     */
    public Observable<Insurance> updateInsurance(Insurance insurance) {
        return this.insuranceService.updateInsurance(insurance.patientId, insurance.id, insurance).compose(this.scheduler.transformer());
    }
}
