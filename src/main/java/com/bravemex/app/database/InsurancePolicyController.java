/*
 * Keeps insurance policies in memory and persists them as a JSON array in insurancePolicies.json,
 * with the same load, change and save cycle as the other controllers. Lookups by id return the
 * first match or null. It also reads personal details to return the client for a given id.
 */
package com.bravemex.app.database;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InsurancePolicyController {

    private List<InsurancePolicy> policies = new ArrayList<>();
    private final String filePath = "insurancePolicies.json";
    private ObjectMapper objectMapper = new ObjectMapper();
    /**
     * A private instance used only by getPolicyClientDetails, so it sees only what has been saved
     * to personalDetails.json.
     */
    private PersonalDetailController personalDetailService = new PersonalDetailController();  // Service to fetch client details

    public void loadFromFile() throws IOException {
        File file = new File(filePath);
        if (file.exists()) {
            policies = objectMapper.readValue(file, new TypeReference<List<InsurancePolicy>>() {});
        }
    }

    public void saveToFile() throws IOException {
        objectMapper.writeValue(new File(filePath), policies);
    }

    public void addInsurancePolicy(InsurancePolicy policy) {
        policies.add(policy);
    }

    public List<InsurancePolicy> getAllInsurancePolicies() {
        return policies;
    }

    public InsurancePolicy getInsurancePolicyById(Long id) {
        return policies.stream()
                .filter(policy -> policy.getId().equals(id))
                .findFirst()
                .orElse(null);
    }

    // Get client details based on clientId from PersonalDetailController
    public PersonalDetail getPolicyClientDetails(Long clientId) throws IOException {
        // Reloading on each call picks up the latest saved clients; if the file is missing, the
        // list from the previous load is kept.
        personalDetailService.loadFromFile();
        return personalDetailService.getPersonalDetailById(clientId);
    }

    public boolean updateInsurancePolicy(Long id, InsurancePolicy updatedPolicy) {
        for (int i = 0; i < policies.size(); i++) {
            // Only the first policy with this id is replaced, and updatedPolicy goes in as given,
            // keeping its own id.
            if (policies.get(i).getId().equals(id)) {
                policies.set(i, updatedPolicy);
                return true;
            }
        }
        return false;
    }

    public boolean deleteInsurancePolicy(Long id) {
        // Removes every policy with this id.
        return policies.removeIf(policy -> policy.getId().equals(id));
    }
}
