package com.talvavan.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's coupon: "discount" (discount in tenths, capped at maxSave) or a fixed saving (save),
 * usable from scope's amount up.
 */
public class CouponModel implements Serializable {
    private String id;
    private String code;
    private String name;
    private String type;
    private float save;
    private float maxSave;
    private float discount;
    private String expiredAt;
    private ScopeModel scope;
    private List<ModuleScope> moduleScopes;
    private Extend extend;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public float getSave() { return save; }
    public void setSave(float save) { this.save = save; }
    public float getMaxSave() { return maxSave; }
    public void setMaxSave(float maxSave) { this.maxSave = maxSave; }
    public float getDiscount() { return discount; }
    public void setDiscount(float discount) { this.discount = discount; }
    public String getExpiredAt() { return expiredAt; }
    public void setExpiredAt(String expiredAt) { this.expiredAt = expiredAt; }
    public ScopeModel getScope() { return scope; }
    public void setScope(ScopeModel scope) { this.scope = scope; }
    public List<ModuleScope> getModuleScopes() { return moduleScopes; }
    public void setModuleScopes(List<ModuleScope> moduleScopes) { this.moduleScopes = moduleScopes; }
    public Extend getExtend() { return extend; }
    public void setExtend(Extend extend) { this.extend = extend; }

    /** Where the coupon applies: the least amount and the coupon id to order with. */
    public static class ScopeModel implements Serializable {
        private float amount;
        private String couponId;

        public float getAmount() { return amount; }
        public void setAmount(float amount) { this.amount = amount; }
        public String getCouponId() { return couponId; }
        public void setCouponId(String couponId) { this.couponId = couponId; }
    }

    /** A module the coupon is for. */
    public static class ModuleScope implements Serializable {
        private String moduleCode;

        public String getModuleCode() { return moduleCode; }
        public void setModuleCode(String moduleCode) { this.moduleCode = moduleCode; }
    }

    /** What using the coupon opens: type "url" (action is the address) or "module" (action is the module key). */
    public static class Extend implements Serializable {
        private String type;
        private String action;
        private String data;
        /** The price once the coupon is used, where it names one. */
        private String afterPrice;

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getAction() { return action; }
        public void setAction(String action) { this.action = action; }
        public String getData() { return data; }
        public void setData(String data) { this.data = data; }
        public String getAfterPrice() { return afterPrice; }
    }
}
