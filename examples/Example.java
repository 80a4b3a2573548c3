/*
 * Builds records in memory, writes each store to its JSON file, reads all three back into new
 * controllers and then changes the saved policies. Records get their ids when constructed, and a
 * policy points to its client only through that client id, so the clients must exist before the
 * policies that use them. After the reload the first policy is renewed and the second deleted, so
 * the final save and printout hold one policy.
 */
import com.bravemex.app.database.AgentDetail;
import com.bravemex.app.database.AgentDetailController;
import com.bravemex.app.database.InsurancePolicy;
import com.bravemex.app.database.InsurancePolicyController;
import com.bravemex.app.database.PersonalDetail;
import com.bravemex.app.database.PersonalDetailController;

import java.util.Date;

/**
 * Saves two clients, an agent and two policies to the JSON files in the current folder, reads
 * them back into new controllers and prints what they hold.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        PersonalDetailController clients = new PersonalDetailController();
        PersonalDetail ann = new PersonalDetail();
        ann.setName("Ann Dube");
        ann.setPhone("0771234567");
        PersonalDetail ben = new PersonalDetail();
        ben.setName("Ben Moyo");
        ben.setPhone("0777654321");
        clients.addPersonalDetail(ann);
        clients.addPersonalDetail(ben);
        clients.saveToFile();

        AgentDetailController agents = new AgentDetailController();
        agents.addPersonalDetail(new AgentDetail());
        agents.saveToFile();

        Date now = new Date();
        // The 365L keeps this arithmetic in long: 365 * 24 * 60 * 60 * 1000 is 31,536,000,000,
        // which is larger than the int maximum of 2,147,483,647.
        Date inAYear = new Date(now.getTime() + 365L * 24 * 60 * 60 * 1000);
        // The fifth argument is the manufacture year, here the epoch as new Date(0). The seventh
        // is the expiry date. The last amount is the sum of the five before it (120 + 6 + 3.6 + 2
        // + 10 = 141.6). For the second policy the sum is 80 + 4 + 2.4 + 1 + 10 = 97.4.
        InsurancePolicy first = new InsurancePolicy(ann.getId(), "ABC 1234", now, "Toyota Corolla", new Date(0),
                now, inAYear, "USD", 120.0, 6.0, 3.6, 2.0, 10.0, 141.6);
        first.setStatus("Active");
        InsurancePolicy second = new InsurancePolicy(ben.getId(), "XYZ 9876", now, "Honda Fit", new Date(0),
                now, inAYear, "USD", 80.0, 4.0, 2.4, 1.0, 10.0, 97.4);
        InsurancePolicyController policies = new InsurancePolicyController();
        policies.addInsurancePolicy(first);
        policies.addInsurancePolicy(second);
        policies.saveToFile();

        // New controllers start empty, so anything they hold after loadFromFile came from the
        // files saved above.
        PersonalDetailController savedClients = new PersonalDetailController();
        savedClients.loadFromFile();
        AgentDetailController savedAgents = new AgentDetailController();
        savedAgents.loadFromFile();
        InsurancePolicyController savedPolicies = new InsurancePolicyController();
        savedPolicies.loadFromFile();
        System.out.println("Read back " + savedClients.getAllPersonalDetails().size() + " clients, "
                + savedAgents.getAllPersonalDetails().size() + " agent, "
                + savedPolicies.getAllInsurancePolicies().size() + " policies");
        // The lookup goes by the client id stored in the policy, so it finds Ann among the clients
        // saved earlier.
        System.out.println("Client of policy " + first.getId() + ": "
                + savedPolicies.getPolicyClientDetails(first.getClientId()).getName());

        // The policy is fetched by the id it was saved with, because ids are read back from the
        // file.
        InsurancePolicy renewed = savedPolicies.getInsurancePolicyById(first.getId());
        renewed.setStatus("Renewed");
        savedPolicies.updateInsurancePolicy(first.getId(), renewed);
        savedPolicies.deleteInsurancePolicy(second.getId());
        savedPolicies.saveToFile();

        for (InsurancePolicy policy : savedPolicies.getAllInsurancePolicies()) {
            // toString(2) indents the JSON by two spaces per level. toSnapShot gives the client
            // line with name and phone.
            System.out.println(policy.toJson().toString(2));
            System.out.println(policy.toSnapShot());
        }
    }
}
