/*
 * Builds a device request that carries only the Operation of Pvms506DevAbilityLevel.
 */
package com.pvmslib.pvmsplay;

/** Asks the device for its abilities (Operation 109, Request_Type 0); answered as Pvms506DevAbilityLevel. */
public class Pvms506ReqDevAbilityLevel extends DevJsonRequest {
    public Pvms506ReqDevAbilityLevel() {
        // Reuses the response class's OPERATION constant so the request and its reply stay on one
        // code.
        setOperation(Pvms506DevAbilityLevel.OPERATION);
    }
}
