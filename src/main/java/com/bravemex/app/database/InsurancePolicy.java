/*
 * Holds one insurance policy record: client link, vehicle registration and model, four dates,
 * currency, premium and charge amounts, commission, sum insured, ten free string slots and a
 * status. Both constructors take their id from IdGenerator, and no setter exists for it. toJson
 * turns the record into an org.json object with dates as epoch milliseconds. toSnapShot builds a
 * short client line by loading the stored personal details and looking up clientId.
 */
package com.bravemex.app.database;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

/**
 * Policy record written by Jackson through its getters and setters, and separately by toJson.
 */
public class InsurancePolicy {

    /**
     * Fixed at construction: there is no setter, so only the constructors set it and getId reads
     * it.
     */
    private Long id;
    /**
     * toSnapShot looks this up as a PersonalDetail id in personalDetails.json.
     */
    private Long clientId;
    private String vehicleRegNumber;
    private Date transactionDate;
    private String carModel;
    /**
     * Held as a full Date; toJson writes it as epoch milliseconds like the other three dates.
     */
    private Date manufactureYear;
    private Date effectiveDate;
    private Date expiryDate;
    private String currency;
    /**
     * The amounts are primitive doubles, so they default to 0.0 and toJson always writes them,
     * unlike the object fields.
     */
    private double transactionPremium;
    private double stampDuty;
    private double levy;
    private double zbc;
    private double zinara;
    private double amountPaid;
    private double commission;
    /**
     * The lower-case i carries into the Jackson property name taken from getSuminsured and into
     * the toJson key, so both read suminsured.
     */
    private double suminsured;
    /**
     * Ten plain string slots with matching getters and setters; no shown code gives them a
     * meaning, and both constructors leave them null.
     */
    private String wfield1,wfield2,wfield3,wfield4,wfield5,wfield6,wfield7,wfield8,wfield9,wfield10;
    /**
     * Free text set only through setStatus; no shown code checks its value.
     */
    private String status;

    /**
     * Jackson builds instances through this constructor. Ids are the creation time in
     * milliseconds, or the next free number when that millisecond already gave an id.
     */
    public InsurancePolicy(){
        this.id=IdGenerator.nextId();
    }


    /**
     * Fills the fourteen given fields; suminsured and commission stay 0.0, and status and every
     * wfield stay null until their setters run.
     */
    public InsurancePolicy(Long clientId, String vehicleRegNumber, Date transactionDate, String carModel,
                           Date manufactureYear, Date effectiveDate, Date expiryDate, String currency,
                           double transactionPremium, double stampDuty, double levy, double zbc, double zinara,
                           double amountPaid) {
        this.id=IdGenerator.nextId();
        this.clientId = clientId;
        this.vehicleRegNumber = vehicleRegNumber;
        this.transactionDate = transactionDate;
        this.carModel = carModel;
        this.manufactureYear = manufactureYear;
        this.effectiveDate = effectiveDate;
        this.expiryDate = expiryDate;
        this.currency = currency;
        this.transactionPremium = transactionPremium;
        this.stampDuty = stampDuty;
        this.levy = levy;
        this.zbc = zbc;
        this.zinara = zinara;
        this.amountPaid = amountPaid;
    }

    public double getSuminsured() {
        return suminsured;
    }

    public void setSuminsured(double suminsured) {
        this.suminsured = suminsured;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getVehicleRegNumber() {
        return vehicleRegNumber;
    }

    public void setVehicleRegNumber(String vehicleRegNumber) {
        this.vehicleRegNumber = vehicleRegNumber;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public Date getManufactureYear() {
        return manufactureYear;
    }

    public void setManufactureYear(Date manufactureYear) {
        this.manufactureYear = manufactureYear;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getTransactionPremium() {
        return transactionPremium;
    }

    public void setTransactionPremium(double transactionPremium) {
        this.transactionPremium = transactionPremium;
    }

    public double getStampDuty() {
        return stampDuty;
    }

    public void setStampDuty(double stampDuty) {
        this.stampDuty = stampDuty;
    }

    public double getLevy() {
        return levy;
    }

    public void setLevy(double levy) {
        this.levy = levy;
    }

    public double getZbc() {
        return zbc;
    }

    public void setZbc(double zbc) {
        this.zbc = zbc;
    }

    public double getZinara() {
        return zinara;
    }

    public void setZinara(double zinara) {
        this.zinara = zinara;
    }

    public double getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(double amountPaid) {
        this.amountPaid = amountPaid;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getWfield1() {
        return wfield1;
    }

    public void setWfield1(String wfield1) {
        this.wfield1 = wfield1;
    }

    public String getWfield2() {
        return wfield2;
    }

    public void setWfield2(String wfield2) {
        this.wfield2 = wfield2;
    }

    public String getWfield3() {
        return wfield3;
    }

    public void setWfield3(String wfield3) {
        this.wfield3 = wfield3;
    }

    public String getWfield4() {
        return wfield4;
    }

    public void setWfield4(String wfield4) {
        this.wfield4 = wfield4;
    }

    public String getWfield5() {
        return wfield5;
    }

    public void setWfield5(String wfield5) {
        this.wfield5 = wfield5;
    }

    public String getWfield6() {
        return wfield6;
    }

    public void setWfield6(String wfield6) {
        this.wfield6 = wfield6;
    }

    public String getWfield7() {
        return wfield7;
    }

    public void setWfield7(String wfield7) {
        this.wfield7 = wfield7;
    }

    public String getWfield8() {
        return wfield8;
    }

    public void setWfield8(String wfield8) {
        this.wfield8 = wfield8;
    }

    public String getWfield9() {
        return wfield9;
    }

    public void setWfield9(String wfield9) {
        this.wfield9 = wfield9;
    }

    public String getWfield10() {
        return wfield10;
    }

    public void setWfield10(String wfield10) {
        this.wfield10 = wfield10;
    }

    /**
     * Builds the org.json form by hand, key by key, apart from the Jackson mapping the controllers
     * use. org.json's put with a null value removes the key, so null strings, ids or dates are
     * left out of the result rather than written as JSON null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("clientId", clientId);
        json.put("vehicleRegNumber", vehicleRegNumber);
        // A date one second past the epoch becomes 1000, and a null date yields null, which drops
        // the key.
        json.put("transactionDate", transactionDate != null ? transactionDate.getTime() : null);  // Convert date to timestamp
        json.put("carModel", carModel);
        json.put("manufactureYear", manufactureYear != null ? manufactureYear.getTime() : null); // Convert date to timestamp
        json.put("effectiveDate", effectiveDate != null ? effectiveDate.getTime() : null); // Convert date to timestamp
        json.put("expiryDate", expiryDate != null ? expiryDate.getTime() : null);
        json.put("currency", currency);
        json.put("transactionPremium", transactionPremium);
        json.put("stampDuty", stampDuty);
        json.put("levy", levy);
        json.put("zbc", zbc);
        json.put("zinara", zinara);
        json.put("amountPaid", amountPaid);
        json.put("suminsured", suminsured);
        json.put("commission", commission);
        json.put("wfield1", wfield1);
        json.put("wfield2", wfield2);
        json.put("wfield3", wfield3);
        json.put("wfield4", wfield4);
        json.put("wfield5", wfield5);
        json.put("wfield6", wfield6);
        json.put("wfield7", wfield7);
        json.put("wfield8", wfield8);
        json.put("wfield9", wfield9);
        json.put("wfield10", wfield10);
        json.put("status", status);
        return json;
    }

    /**
     * Reads personalDetails.json from disk on every call. Clients added to another
     * PersonalDetailController but not yet saved are not seen. clientId must match a stored
     * personal detail for the name and phone to be read; otherwise the line holds neither.
     */
    public String toSnapShot() throws IOException {
        PersonalDetailController personController = new PersonalDetailController();
        // If personalDetails.json does not exist, the fresh controller's list stays empty, so the
        // lookup returns null and the short line comes back.
        personController.loadFromFile();
        // A null clientId matches no record with a non-null id, because equals(null) is false, and
        // so it gives the same short line.
        PersonalDetail detail=personController.getPersonalDetailById(clientId);
        if(detail==null){
            return "<br>Client Name: ";
        }
        // For a stored client named X with phone 123 the result is "<br>Client Name: X 123"; a
        // null name or phone appears as the text null.
        return "<br>Client Name: "+detail.getName()+" "+detail.getPhone();
    }
}
