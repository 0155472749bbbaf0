/*
 * Checks that each DataGenerator getter draws only from the values of its own classpath resource,
 * loaded as a properties file, and that each plural getter returns as many items as asked.
 * Firstnames come from the union of the male and female files, and a sample of 200 must include
 * names from each.
 */
package org.drameno.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.Test;

public class DataGeneratorTest {

  private static Collection<Object> pool(String file) throws Exception {
    Properties p = new Properties();
    // The resource is read as Properties, and only its values, not its keys, form the pool the
    // draws are checked against.
    p.load(ClassLoader.getSystemResourceAsStream(file));
    return p.values();
  }

  private static void check(String file, String one, List<String> many) throws Exception {
    Collection<Object> pool = pool(file);
    assertTrue(file + ": " + one, pool.contains(one));
    // Every call asks the plural getter for 5 items, so this also checks the count it returns.
    assertEquals(5, many.size());
    assertTrue(file + ": " + many, pool.containsAll(many));
  }

  @Test
  public void eachGetterDrawsFromItsOwnFile() throws Exception {
    check("firstnames.male.txt", DataGenerator.getRandomMaleFirstname(), DataGenerator.getRandomMaleFirstnames(5));
    check("firstnames.female.txt", DataGenerator.getRandomFemaleFirstname(), DataGenerator.getRandomFemaleFirstnames(5));
    check("lastnames.txt", DataGenerator.getRandomLastname(), DataGenerator.getRandomLastnames(5));
    check("cities.txt", DataGenerator.getRandomCity(), DataGenerator.getRandomCities(5));
    check("countries.txt", DataGenerator.getRandomCountry(), DataGenerator.getRandomCountires(5));
    check("emails.txt", DataGenerator.getRandomEmail(), DataGenerator.getRandomEmails(5));
    check("phones.txt", DataGenerator.getRandomPhone(), DataGenerator.getRandomPhones(5));
    check("street-addresses.txt", DataGenerator.getRandomStreetAddress(), DataGenerator.getRandomStreetAddresses(5));
    check("companies.txt", DataGenerator.getRandomCompany(), DataGenerator.getRandomCompanies(5));
    check("departments.txt", DataGenerator.getRandomDepartment(), DataGenerator.getRandomDepartments(5));
    check("quotes.txt", DataGenerator.getRandomQuote(), DataGenerator.getRandomQuotes(5));
    check("excuses.txt", DataGenerator.getRandomExcuse(), DataGenerator.getRandomExcuses(5));
    // Confirms that this entry, spaces included, is one of the loaded values.
    assertTrue(pool("street-addresses.txt").contains("42 Elm Street"));
  }

  @Test
  public void firstnamesDrawFromMaleAndFemaleNames() throws Exception {
    Set<Object> both = new HashSet<Object>(pool("firstnames.male.txt"));
    both.addAll(pool("firstnames.female.txt"));
    assertTrue(both.contains(DataGenerator.getRandomFirstname()));

    // 200 draws make it very unlikely that every name comes from one file; the two checks below
    // rely on that.
    List<String> drawn = DataGenerator.getRandomFirstnames(200);
    assertEquals(200, drawn.size());
    assertTrue(both.containsAll(drawn));
    // retainAll keeps only names found in the male pool, so a count strictly between 0 and 200
    // shows both files contributed; a name listed in both files counts as male here.
    drawn.retainAll(pool("firstnames.male.txt"));
    assertTrue("no male names", drawn.size() > 0);
    assertTrue("no female names", drawn.size() < 200);
  }
}
