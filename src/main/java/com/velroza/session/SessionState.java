/*
 * Plain public fields with no logic; whoever holds the instance reads and writes them directly.
 */
package com.velroza.session;

import com.google.android.gms.maps.model.LatLng;
import com.velroza.model.domain.Address;
import com.velroza.model.domain.Market;
import com.velroza.model.domain.User;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.care.CareRequest;

/**
 * The in-memory session that SessionManagerImpl keeps: the signed-in user and credentials, the
 * active care request and where care is requested. A new SessionState starts empty.
 */
public class SessionState {
    public User user;
    public UserAuthCredentials authCreds;
    public CareRequest activeCareRequest;
    public LatLng currentCoordinates;
    public Address currentDeviceAddress;
    public Address careRequestAddress;
    public String careRequestPhone;
    public String contactPhoneNumber;
    public Market nearestMarket;
    /**
     * Whether nearestMarket was chosen during this run of the session; starts false.
     */
    public boolean marketSetForCurrentSession;
    /**
     * Starts at 0 until a location time is stored.
     */
    public long lastSystemTimeLocationReceived;
}
