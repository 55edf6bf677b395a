/*
 * Plain JUnit test of RefineService. An opportunity list and a single course replace each other as
 * the refine, and the term joins the option titles with a comma and a space. clear then resets the
 * course to 0 and leaves the opportunities, term and map URL null.
 */
package uk.lornelix.manchestercareers.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import uk.lornelix.manchestercareers.model.Option;

public class RefineServiceTest {

    private final RefineService refine = RefineService.getInstance();

    @Test
    public void aCourseReplacesAnEarlierOpportunityListAndClearLeavesNoRefine() {
        refine.setRefine(Arrays.asList(new Option(3, "Graduate scheme"), new Option(7, "Placement year")));
        // An opportunity refine keeps its ids as a bracketed list, so ids 3 and 7 give [3,7].
        assertEquals("[3,7]", refine.getRefine().getOpportunities());
        assertEquals("Graduate scheme, Placement year", refine.getRefineTerm());

        refine.setRefine(new Option(2, "Accounting"));
        assertEquals(Integer.valueOf(2), refine.getRefine().getCourse());
        assertNull(refine.getRefine().getOpportunities());
        assertEquals("Accounting", refine.getRefineTerm());

        // An empty list gives [] and an empty term, unlike clear, which leaves the term null.
        refine.setRefine(Collections.<Option>emptyList());
        assertEquals("[]", refine.getRefine().getOpportunities());
        assertEquals("", refine.getRefineTerm());

        refine.clear();
        assertNull(refine.getRefineTerm());
        assertEquals(Integer.valueOf(0), refine.getRefine().getCourse());
        assertNull(refine.getRefine().getOpportunities());
        assertNull(refine.getMapUrl());
    }
}
