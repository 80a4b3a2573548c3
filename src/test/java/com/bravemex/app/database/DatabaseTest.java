/*
 * Tests the three stores as the code uses them: add, look up, replace and delete by id, then a
 * save followed by a load into a fresh controller. They also check how a policy renders as JSON
 * and as a snapshot line, and check that ids made back to back differ. Several tests depend on
 * files written by earlier steps. The policy-to-client lookup reads clients saved by another
 * store, so the file cleanup before each test keeps results independent of test order.
 */
package com.bravemex.app.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Surefire runs these in target/, so the controllers' JSON files land there.
 */
class DatabaseTest {

    /**
     * Deletes every store file before each test, so loading finds nothing unless the test itself
     * saved it. File.delete simply returns false when the file is missing.
     */
    @BeforeEach
    void removeFiles() {
        for (String name : List.of("personalDetails.json", "agent.json", "insurancePolicies.json")) {
            new File(name).delete();
        }
    }

    private static PersonalDetail client(String name, String phone) {
        PersonalDetail detail = new PersonalDetail();
        detail.setName(name);
        detail.setPhone(phone);
        return detail;
    }

    /**
     * Saves another client ahead of Ann, so a lookup that returned the first record would fail.
     * Returns Ann, whose id is now in the clients file.
     */
    private static PersonalDetail savedClient() throws IOException {
        PersonalDetailController clients = new PersonalDetailController();
        clients.addPersonalDetail(client("Other", "0770000000"));
        PersonalDetail ann = client("Ann Dube", "0771234567");
        clients.addPersonalDetail(ann);
        clients.saveToFile();
        return ann;
    }

    /**
     * The dates carry non-zero milliseconds (123, 456, 789, 012), so a round trip that lost them
     * would change the values. The amount paid, 142.7, is 120.5 + 6.1 + 3.6 + 2.2 + 10.3. Every
     * setter is filled so that the save-and-load comparison covers each field.
     */
    private static InsurancePolicy fullPolicy(Long clientId) {
        InsurancePolicy policy = new InsurancePolicy(clientId, "ABC 1234", new Date(1700000000123L), "Corolla",
                new Date(1300000000456L), new Date(1700000000789L), new Date(1731536000012L), "USD",
                120.5, 6.1, 3.6, 2.2, 10.3, 142.7);
        policy.setCommission(12.05);
        policy.setSuminsured(9000);
        policy.setStatus("Active");
        policy.setWfield1("w1");
        policy.setWfield2("w2");
        policy.setWfield3("w3");
        policy.setWfield4("w4");
        policy.setWfield5("w5");
        policy.setWfield6("w6");
        policy.setWfield7("w7");
        policy.setWfield8("w8");
        policy.setWfield9("w9");
        policy.setWfield10("w10");
        return policy;
    }

    @Test
    void clientStoreAddsGetsUpdatesDeletesSavesAndLoads() throws IOException {
        PersonalDetailController clients = new PersonalDetailController();
        PersonalDetail ann = client("Ann Dube", "0771234567");
        PersonalDetail ben = client("Ben Moyo", "0777654321");
        clients.addPersonalDetail(ann);
        clients.addPersonalDetail(ben);
        // PersonalDetail shows no equals, so this checks the same two objects, in the order they
        // were added.
        assertEquals(List.of(ann, ben), clients.getAllPersonalDetails());
        assertSame(ben, clients.getPersonalDetailById(ben.getId()));
        PersonalDetail newBen = client("Ben Moyo", "0712345678");
        assertTrue(clients.updatePersonalDetail(ben.getId(), newBen));
        assertTrue(clients.deletePersonalDetail(ann.getId()));
        clients.saveToFile();

        PersonalDetailController loaded = new PersonalDetailController();
        loaded.loadFromFile();
        assertEquals(1, loaded.getAllPersonalDetails().size());
        PersonalDetail read = loaded.getPersonalDetailById(newBen.getId());
        assertEquals("Ben Moyo", read.getName());
        assertEquals("0712345678", read.getPhone());
    }

    @Test
    void agentStoreAddsGetsUpdatesDeletesSavesAndLoads() throws IOException {
        AgentDetailController agents = new AgentDetailController();
        AgentDetail first = new AgentDetail();
        AgentDetail second = new AgentDetail();
        agents.addPersonalDetail(first);
        agents.addPersonalDetail(second);
        assertSame(second, agents.getPersonalDetailById(second.getId()));
        AgentDetail replacement = new AgentDetail();
        assertTrue(agents.updatePersonalDetail(second.getId(), replacement));
        assertTrue(agents.deletePersonalDetail(first.getId()));
        // After the update and delete, only the replacement object is left in the list.
        assertEquals(List.of(replacement), agents.getAllPersonalDetails());
        agents.saveToFile();

        AgentDetailController loaded = new AgentDetailController();
        loaded.loadFromFile();
        assertEquals(1, loaded.getAllPersonalDetails().size());
        assertEquals(replacement.getId(), loaded.getAllPersonalDetails().get(0).getId());
    }

    @Test
    void policyStoreKeepsEveryFieldAndDateThroughSaveAndLoad() throws IOException {
        InsurancePolicyController policies = new InsurancePolicyController();
        InsurancePolicy first = new InsurancePolicy();
        InsurancePolicy second = new InsurancePolicy();
        policies.addInsurancePolicy(first);
        policies.addInsurancePolicy(second);
        assertSame(second, policies.getInsurancePolicyById(second.getId()));
        InsurancePolicy full = fullPolicy(7L);
        assertTrue(policies.updateInsurancePolicy(second.getId(), full));
        assertTrue(policies.deleteInsurancePolicy(first.getId()));
        assertEquals(List.of(full), policies.getAllInsurancePolicies());
        policies.saveToFile();

        InsurancePolicyController loaded = new InsurancePolicyController();
        loaded.loadFromFile();
        InsurancePolicy read = loaded.getInsurancePolicyById(full.getId());
        ObjectMapper mapper = new ObjectMapper();
        // Comparing Jackson trees checks every property Jackson serialises, dates included,
        // without depending on an equals method in InsurancePolicy.
        assertEquals(mapper.valueToTree(full), mapper.valueToTree(read));
    }

    @Test
    void policyClientDetailsFindTheSavedClient() throws IOException {
        PersonalDetail ann = savedClient();
        InsurancePolicyController policies = new InsurancePolicyController();
        // This controller holds no clients, so the name must come from the clients file that
        // savedClient wrote. -1 matches no generated id, which are positive millisecond values.
        assertEquals("Ann Dube", policies.getPolicyClientDetails(ann.getId()).getName());
        assertNull(policies.getPolicyClientDetails(-1L));
    }

    @Test
    void toJsonWritesDatesAsMillisecondsAndLeavesNullsOut() {
        JSONObject json = fullPolicy(7L).toJson();
        // Dates appear in the JSON as epoch milliseconds in longs, with the millisecond digits
        // kept.
        assertEquals(1300000000456L, json.getLong("manufactureYear"));
        assertEquals(1731536000012L, json.getLong("expiryDate"));
        assertEquals(142.7, json.getDouble("amountPaid"));
        assertEquals("w10", json.getString("wfield10"));
        assertEquals("Active", json.getString("status"));

        // A default policy leaves these fields null, and the test expects their keys to be absent
        // rather than present with null values.
        JSONObject empty = new InsurancePolicy().toJson();
        for (String key : List.of("clientId", "transactionDate", "currency", "wfield1", "status")) {
            assertFalse(empty.has(key), key);
        }
    }

    @Test
    void toSnapShotNamesTheSavedClientOrNone() throws IOException {
        PersonalDetail ann = savedClient();
        // Expected format is the prefix, the name, a space and the phone. Ann's id plus one
        // belongs to no saved client, because Other was created before Ann and so has a smaller
        // id. Only the prefix remains.
        assertEquals("<br>Client Name: Ann Dube 0771234567", fullPolicy(ann.getId()).toSnapShot());
        assertEquals("<br>Client Name: ", fullPolicy(ann.getId() + 1).toSnapShot());
    }

    @Test
    void recordsMadeBackToBackGetTheirOwnIds() {
        // Records made within one millisecond still differ: if the last id was 1700000000000 and
        // the clock still reads that value, max(last + 1, now) gives 1700000000001.
        assertNotEquals(new PersonalDetail().getId(), new PersonalDetail().getId());
        assertNotEquals(new AgentDetail().getId(), new AgentDetail().getId());
        InsurancePolicyController policies = new InsurancePolicyController();
        InsurancePolicy first = new InsurancePolicy();
        InsurancePolicy second = new InsurancePolicy();
        policies.addInsurancePolicy(first);
        policies.addInsurancePolicy(second);
        // Deleting by the first id must leave the second, which holds only because the two ids
        // differ.
        assertTrue(policies.deleteInsurancePolicy(first.getId()));
        assertEquals(List.of(second), policies.getAllInsurancePolicies());
    }

    @Test
    void unknownIdsChangeNothingAndLoadFromFileReplacesTheListOnlyWhenAFileExists() throws IOException {
        PersonalDetailController clients = new PersonalDetailController();
        AgentDetailController agents = new AgentDetailController();
        InsurancePolicyController policies = new InsurancePolicyController();
        clients.addPersonalDetail(new PersonalDetail());
        agents.addPersonalDetail(new AgentDetail());
        policies.addInsurancePolicy(new InsurancePolicy());
        // Each store returns null or false for an unknown id and leaves its one entry in place.
        assertNull(clients.getPersonalDetailById(-1L));
        assertFalse(clients.updatePersonalDetail(-1L, new PersonalDetail()));
        assertFalse(clients.deletePersonalDetail(-1L));
        assertNull(agents.getPersonalDetailById(-1L));
        assertFalse(agents.updatePersonalDetail(-1L, new AgentDetail()));
        assertFalse(agents.deletePersonalDetail(-1L));
        assertNull(policies.getInsurancePolicyById(-1L));
        assertFalse(policies.updateInsurancePolicy(-1L, new InsurancePolicy()));
        assertFalse(policies.deleteInsurancePolicy(-1L));

        // No file exists yet, so each load keeps the in-memory entry, as the size checks below
        // confirm.
        clients.loadFromFile();
        agents.loadFromFile();
        policies.loadFromFile();
        assertEquals(1, clients.getAllPersonalDetails().size());
        assertEquals(1, agents.getAllPersonalDetails().size());
        assertEquals(1, policies.getAllInsurancePolicies().size());

        // Saving empty stores writes empty files. Loading those replaces the lists with empty
        // ones, unlike the load from a missing file above.
        new PersonalDetailController().saveToFile();
        new AgentDetailController().saveToFile();
        new InsurancePolicyController().saveToFile();
        clients.loadFromFile();
        agents.loadFromFile();
        policies.loadFromFile();
        assertTrue(clients.getAllPersonalDetails().isEmpty());
        assertTrue(agents.getAllPersonalDetails().isEmpty());
        assertTrue(policies.getAllInsurancePolicies().isEmpty());
    }
}
