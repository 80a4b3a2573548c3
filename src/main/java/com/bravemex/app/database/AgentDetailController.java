/*
 * Keeps a list of AgentDetail records in memory and persists it as a JSON array in agent.json,
 * resolved against the working directory. Callers load the file first, change the list through
 * add, update or delete, then save, because nothing is written until saveToFile runs.
 */
package com.bravemex.app.database;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AgentDetailController {

    private List<AgentDetail> agentDetails = new ArrayList<>();
    private final String filePath = "agent.json";
    private final ObjectMapper objectMapper = new ObjectMapper();

    public void loadFromFile() throws IOException {
        File file = new File(filePath);
        // With no file yet, the current list (empty at start) is kept rather than cleared.
        if (file.exists()) {
            agentDetails = objectMapper.readValue(file, new TypeReference<List<AgentDetail>>() {});
        }
    }

    public void saveToFile() throws IOException {
        objectMapper.writeValue(new File(filePath), agentDetails);
    }

    public void addPersonalDetail(AgentDetail detail) {
        agentDetails.add(detail);
    }

    public List<AgentDetail> getAllPersonalDetails() {
        // Returns the live list, so changes made through it are what saveToFile writes.
        return agentDetails;
    }

    public AgentDetail getPersonalDetailById(Long id) {
        return agentDetails.stream()
                .filter(detail -> detail.getId().equals(id))
                .findFirst()
                .orElse(null);
    }

    public boolean updatePersonalDetail(Long id, AgentDetail updatedDetail) {
        for (int i = 0; i < agentDetails.size(); i++) {
            if (agentDetails.get(i).getId().equals(id)) {
                // Only the first matching entry is replaced, while deletePersonalDetail drops
                // every match.
                agentDetails.set(i, updatedDetail);
                return true;
            }
        }
        return false;
    }

    public boolean deletePersonalDetail(Long id) {
        return agentDetails.removeIf(detail -> detail.getId().equals(id));
    }
}
