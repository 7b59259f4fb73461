/*
 * Turns a complaint's question variables into an ordered list of wizard pages. createPageList
 * walks the variables in order, skips hidden ones, maps each type text to a question type with a
 * case-insensitive lookup, and builds the page that type needs. Choice questions take their
 * options from the variable's option list, and sliders get a parsed range. Every built page is
 * marked optional unless its variable is required, and it carries that variable; a type with no
 * case, such as body location or an unknown text, yields no page.
 */
package com.draveno.patientportal.core;

import android.content.Context;

import app.portal.AppPreferences;
import app.wizard.AbstractWizardModel;
import app.wizard.DateWizardPage;
import app.wizard.DurationWizardPage;
import app.wizard.MultipleChoiceWizardPage;
import app.wizard.NumberWizardPage;
import app.wizard.SingleChoiceWizardPage;
import app.wizard.SliderWizardPage;
import app.wizard.TextWizardPage;
import app.wizard.WizardPage;

import com.draveno.patientportal.core.model.xml.hpi.Complaint;
import com.draveno.patientportal.core.model.xml.hpi.Questions;
import com.draveno.patientportal.core.model.xml.hpi.Var;
import com.draveno.patientportal.core.model.xml.hpi.VarOption;
import com.tech.freak.wizardpager.model.PageList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComplaintPageProvider extends AbstractWizardModel {

    /**
     * Private, so instances come from create.
     */
    private ComplaintPageProvider(Context context, AppPreferences session, Complaint complaint)
    {
        super(context, session, complaint);
    }

    public static ComplaintPageProvider create(Context context, AppPreferences session, Complaint complaint)
    {
        return new ComplaintPageProvider(context, session, complaint);
    }

    /**
     * Collects each option's value in list order; a null or empty list gives an empty array, not
     * null.
     */
    private String[] toValueArray(List values)
    {
        List<String> result = new ArrayList<>();

        // Collect the value of every option
        if (values != null && !values.isEmpty())
        {
            Iterator iterator = values.iterator();
            while (iterator.hasNext())
            {
                VarOption varOption = (VarOption) iterator.next();
                result.add(varOption.value);
            }
        }
        String[] array = new String[result.size()];
        return result.toArray(array);
    }

    private WizardPage buildCheckboxQuestion(Var varElement, String labelText)
    {
        MultipleChoiceWizardPage multipleChoiceWizardPage = new
                MultipleChoiceWizardPage(this, labelText);
        // Getting the answers from the XML
        multipleChoiceWizardPage.addChoices(toValueArray(varElement.varOption));
        // The option objects themselves are passed only when there is at least one, after the
        // value strings were added as the choices.
        List values = varElement.varOption;

        if (values != null && !values.isEmpty())
        {
            multipleChoiceWizardPage.setChoiceValues(values);
        }
        return multipleChoiceWizardPage;
    }

    private WizardPage buildRadioQuestion(Var varElement, String labelText)
    {
        SingleChoiceWizardPage singleChoiceWizardPage = new SingleChoiceWizardPage(this, labelText);
        List values = varElement.varOption;
        singleChoiceWizardPage.addChoices(toValueArray(varElement.varOption));
        if (values != null && !values.isEmpty())
        {
            singleChoiceWizardPage.setChoiceValues(values);
        }
        return singleChoiceWizardPage;
    }

    /**
     * A null page, left by an unmatched type, is skipped, so the list holds only built pages.
     */
    private void addPage(PageList pageList, Var varElement, WizardPage page)
    {
        if (page != null)
        {
            page.setOptional(!varElement.required);
            page.setVariable(varElement);
            pageList.add(page);
        }
    }

    @Override
    protected PageList createPageList()
    {
        PageList pageList = new PageList();
        // A missing complaint, question set or variable list yields an empty page list.
        if (complaint != null && complaint.questions != null && complaint.questions.var != null)
        {
            List questionList = complaint.questions.var;
            for (Object object : questionList)
            {
                Var varElement = (Var) object;
                if (varElement.visible)
                {
                    ComplaintQuestionType type = ComplaintQuestionType
                            .getFormWidgetByValue(varElement.type);
                    String labelText = varElement.label;
                    WizardPage page = null;
                    // Switching on a null enum throws NullPointerException, so a failed lookup is
                    // mapped to UNKNOWN, which has no case and leaves page null.
                    switch (type == null ? ComplaintQuestionType.UNKNOWN : type)
                    {
                        case CHECKBOX:
                            page = buildCheckboxQuestion(varElement, labelText);
                            break;

                        case RADIO:
                            page = buildRadioQuestion(varElement, labelText);
                            break;
                        case TEXT:
                        case TEXTAREA:
                        case YEAR:
                            page = new TextWizardPage(this, labelText);
                            break;
                        case NUMBER:
                            page = new NumberWizardPage(this, labelText);
                            break;
                        case DATE:
                        case CALENDAR:
                            page = new DateWizardPage(this, labelText);
                            break;
                        case DURATION:
                            page = new DurationWizardPage(this, labelText);
                            break;
                        case SLIDER:
                            SliderWizardPage sliderWizardPage = new SliderWizardPage(this, labelText);
                            page = sliderWizardPage;
                            // Range strings are parsed as doubles and then cast to int, which
                            // drops fractions: start "0", end "10" and increment "2.5" give
                            // setRange(0, 10, 2). A string that does not parse throws
                            // NumberFormatException out of createPageList.
                            double sliderIncrement = Double.parseDouble(varElement.rangeIncrements);
                            double sliderMin = Double.parseDouble(varElement.rangeStartingAt);
                            double sliderMax = Double.parseDouble(varElement.rangeEndingAt);
                            sliderWizardPage.setRange((int) sliderMin, (int) sliderMax, (int)sliderIncrement);
                            break;
                    }
                    addPage(pageList, varElement, page);
                }

            }
        }
        return pageList;
    }
}
