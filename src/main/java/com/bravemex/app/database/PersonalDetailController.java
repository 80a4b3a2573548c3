/*
 * Keeps client personal details in memory and persists them as a JSON array in
 * personalDetails.json, relative to the working directory. InsurancePolicy.toSnapShot and
 * InsurancePolicyController each load their own instance, so records added here reach them only
 * once saveToFile has run.
 */
package com.bravemex.app.database;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PersonalDetailController {

    private List<PersonalDetail> personalDetails = new ArrayList<>();
    private final String filePath = "personalDetails.json";
    private final ObjectMapper objectMapper = new ObjectMapper();

    public void loadFromFile() throws IOException {
        File file = new File(filePath);
        // When the file is absent the current list is kept, so a first run starts empty and the
        // first saveToFile creates the file.
        if (file.exists()) {
            personalDetails = objectMapper.readValue(file, new TypeReference<List<PersonalDetail>>() {});
        }
    }

    public void saveToFile() throws IOException {
        // Overwrites the whole file with the in-memory list; deleted entries leave the disk only
        // at this point.
        objectMapper.writeValue(new File(filePath), personalDetails);
    }

    public void addPersonalDetail(PersonalDetail detail) {
        personalDetails.add(detail);
    }

    public List<PersonalDetail> getAllPersonalDetails() {
        return personalDetails;
    }

    public PersonalDetail getPersonalDetailById(Long id) {
        return personalDetails.stream()
                .filter(detail -> detail.getId().equals(id))
                .findFirst()
                .orElse(null);
    }

    public boolean updatePersonalDetail(Long id, PersonalDetail updatedDetail) {
        for (int i = 0; i < personalDetails.size(); i++) {
            if (personalDetails.get(i).getId().equals(id)) {
                personalDetails.set(i, updatedDetail);
                return true;
            }
        }
        return false;
    }

    public boolean deletePersonalDetail(Long id) {
        return personalDetails.removeIf(detail -> detail.getId().equals(id));
    }
}
